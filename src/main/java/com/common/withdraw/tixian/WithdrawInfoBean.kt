package com.common.withdraw.tixian

/** A withdraw request: the amount, how it is paid (1 WeChat, 2 Alipay) and the amount credited. */
class WithdrawInfoBean {
    /**
     * The amounts are kept as strings as given. Nothing here parses them, and every field stays
     * null until set.
     */
    var money: String? = null
    var pay_type: Int? = null
    var user_money: String? = null
}
