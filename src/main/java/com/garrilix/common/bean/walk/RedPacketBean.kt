package com.garrilix.common.bean.walk

/** The new user's red packet as credited: its id and the gold it paid. */
class RedPacketBean(val did: String, val hongbao_gold: String?)
