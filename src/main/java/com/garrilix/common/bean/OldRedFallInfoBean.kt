package com.garrilix.common.bean

/** One red-envelope rain as the server starts it. */
class OldRedFallInfoBean(val rain_id: String = "", val packet_count: Int = 0, val duration: Int = 0)
