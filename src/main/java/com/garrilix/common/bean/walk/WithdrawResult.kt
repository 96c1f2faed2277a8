package com.garrilix.common.bean.walk

/** What the withdraw-success dialog shows: the amount, the kind of withdraw and which buttons it offers. */
class WithdrawResult(var money: String? = null, var withdrawType: Int = 0, var btnType: Int = 0)
