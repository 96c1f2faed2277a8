package com.garrilix.common.bean.qcjb

/** A wallet withdraw's answer: what was paid and the balance left. */
class WithdrawResultBean {
    /**
     * Amounts are strings as sent, and both are null by default.
     */
    class Result(val money: String? = null, val balance: String? = null)
}
