package com.garrilix.common.bean.walk

/** A page that paid gold closed: where, whether the gold was taken, and how much. */
class GoldCloseEvent(val from: String, val isGet: Boolean, val gold: Int)
