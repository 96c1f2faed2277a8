package com.garrilix.walk.home.model

/** The answer of home/rta: whether the user is an RTA target. */
class RtaBean(val is_rta_target: Boolean)
