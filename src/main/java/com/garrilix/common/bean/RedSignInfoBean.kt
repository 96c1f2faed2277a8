package com.garrilix.common.bean

/** The amount a red-envelope rain sign-up gave. */
class RedSignInfoBean(val uGold: String? = null)
