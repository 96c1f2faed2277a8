package com.garrilix.common.bean

/** A payout that the server made to a target user: its amount in yuan. */
class TargetWithdrawResultBean(val money: String?)
