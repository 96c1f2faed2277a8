package com.garrilix.common.bean.tx

/** The WeChat account that a login or a bind used. */
class WechatBean
