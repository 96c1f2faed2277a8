package com.garrilix.common.event

/** Gold credited to the user, to be shown with its animation. */
class RewardGoldEvent(val isShow: Boolean, val gold: String, val source: GoldSource)
