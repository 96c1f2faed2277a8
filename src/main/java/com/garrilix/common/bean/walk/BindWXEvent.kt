package com.garrilix.common.bean.walk

/** WeChat's sign-in [code], for the screen that asked for it at [position]. */
class BindWXEvent(val code: String, val position: String)
