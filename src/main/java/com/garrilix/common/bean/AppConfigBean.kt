package com.garrilix.common.bean

/** The app's settings as the backend sends them. */
class AppConfigBean {
    /** The smallest amount, in yuan, that can be withdrawn to WeChat. */
    var wx_smallest_money: String = ""

    /** Seconds before the red-envelope rain opens by itself; 0 waits for the user. */
    var auto_jump_time: Int = 0
}
