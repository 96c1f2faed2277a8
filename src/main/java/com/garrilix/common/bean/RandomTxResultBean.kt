package com.garrilix.common.bean

/** A withdraw from the balance that the server accepted: its amount in yuan and the balance left. */
class RandomTxResultBean(val money: String?, val balance: String?)
