package com.garrilix.common.bean

/** The app's settings as the backend sends them. */
class AppConfigBean {
    /** The smallest amount, in yuan, that can be withdrawn to WeChat. */
    var wx_smallest_money: String = ""

    /** Seconds before the red-envelope rain opens by itself; 0 waits for the user. */
    var auto_jump_time: Int = 0

    var ad_cddn_list: AdCddnList? = null

    /** Per-place ad switches. */
    class AdCddnList {
        /** Leaving the red-envelope rain home asks for an interstitial: 1 once a run, 2 every time. */
        var cddn_ad_cxshbyymfhsy: Int? = null
    }
}
