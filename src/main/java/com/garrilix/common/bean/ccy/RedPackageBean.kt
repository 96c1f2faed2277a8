package com.garrilix.common.bean.ccy

/** An opened red pack: the energy won, the message, and the account's balance in yuan. */
class RedPackageBean {
    /**
     * The balance is a string as sent; gold stays 0 unless set.
     */
    var balance: String? = null
    var red_msg: String? = null
    var gold = 0
}
