package com.garrilix.common.bean

/** Gold credited by the server. */
class GoldBean(val gold: Int)
