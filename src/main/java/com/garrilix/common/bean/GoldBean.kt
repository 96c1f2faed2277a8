package com.garrilix.common.bean

/** Gold credited by the server, or why none was. */
class GoldBean(val gold: Int = 0, val msg: String = "")
