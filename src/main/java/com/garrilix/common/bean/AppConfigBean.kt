package com.garrilix.common.bean

/** The app's settings as the backend sends them. */
class AppConfigBean {
    /** The smallest amount, in yuan, that can be withdrawn to WeChat. */
    var wx_smallest_money: String = ""

    var userData = UserDataBean()

    /** Whether the login pages let the user skip the login. */
    var isJump_zfb_login = false
    /**
     * The same switch as the Alipay one above, for the WeChat login.
     */
    var isJump_wx_login = false

    /** An RTA target is paid [rta_money] yuan on an Alipay login, once (then rta_is_tx), while the switch is on. */
    var isIs_rta_target = false
    var isZfb_rta_switch = false
    @JvmField
    var isRta_is_tx = false
    var rta_money: String = ""

    @JvmField
    var isIs_show_zfb_sign_in = true

    /** The protocols' pages; empty for the built-in ones. */
    var protocol_url: String = ""
    var conceal_url: String = ""

    fun setRta_is_tx(value: Boolean) {
        isRta_is_tx = value
    }

    fun setIs_show_zfb_sign_in(value: Boolean) {
        isIs_show_zfb_sign_in = value
    }

    /** Whether these settings were made for a new user's first start. */
    var isNewConfig = false

    /** 0: closing the new-user red packet asks for an app update check. */
    var nuser_double_red_packet = 0

    /** Seconds before the red-envelope rain opens by itself; 0 waits for the user. */
    var auto_jump_time: Int = 0

    var ad_cddn_list: AdCddnList? = null

    /** 1: a splash ad opens the home screen; see AppConfig for the other two. */
    var app_open_screen_switch = 0
    var store_kp_switch = 0
    var ssp_is_view = 0

    /**
     * Only the value 1 counts. Any other value is treated as off.
     */
    fun isAppOpenScreenSwitch() = app_open_screen_switch == 1

    /** The limited-time activity's rules page. */
    var ctivity_rules_link: String? = null

    /** The user's state, money, the new-user red packet's settings and the login pages' texts. */
    class UserDataBean {
        /** Not 0 for a user who has not yet seen the new-user red packet. */
        var isNew = 0
        var nuser_red_money: String = ""
        /** Whether the red packet is paid only after a rewarded video. */
        var nuser_ad_switch = false
        /** With nuserRedSwitch 1, the seconds before the red packet is claimed by itself. */
        var nuser_red_time = 0
        var nuserRedSwitch = 0
        /** 2 once the user has signed up for the limited-time activity. */
        var bmCgStatus = 0
        var money: String? = null
        var new_money_text: String? = null
        var nuser_red_desc_text: String? = null
        var nuser_red_jb: String? = null
        var login_btn_jb: String? = null

        @JvmField
        var isBind_wx = false

        fun setBind_wx(value: Boolean) {
            isBind_wx = value
        }
    }

    /** Per-place ad switches. */
    class AdCddnList {
        /** 1 (or unset): an interstitial follows the closed double red packet. */
        var gbfbhb_cqp_switch: Int? = null
        /** The lottery: 1 the first close of its page asks for an interstitial, 2 every close. */
        var cddn_ad_ccxjdjymfhcdy = 0
        /** The gold dialog's double button: 0 no ad, 1 rewarded, 2 full-screen, 3 interstitial. */
        var cddn_ad_jbjljgtcfb = 0
        /** The ad every third gold dialog closed without doubling shows, in the same kinds. */
        var cddn_ad_jbjljgtc = 0
        /** The ad before a sign-in withdraw: 1 (or unset) a rewarded video, 2 a full-screen video, 3 an interstitial, 0 none. */
        var cddn_ad_qdlxjtc: Int? = null
        /** Leaving the red-envelope rain home asks for an interstitial: 1 once a run, 2 every time. */
        var cddn_ad_cxshbyymfhsy: Int? = null
    }
}
