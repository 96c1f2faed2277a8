package com.garrilix.common.bean.walk

/** The user's gold has changed; the new value is under KEY_USER_GOLD. */
class GoldUpdateEvent
