package com.common.withdraw.tixian

/** A withdrawal to ask for: the amount, the account type and the balance it is checked against. */
data class WithdrawInfoBean(var money: String? = null, var pay_type: Int? = null, var user_money: String? = null)
