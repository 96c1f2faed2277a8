package com.garrilix.common.bean

/** The app's settings as the backend sends them. */
class AppConfigBean {
    /** The smallest amount, in yuan, that can be withdrawn to WeChat. */
    var wx_smallest_money: String = ""

    var userData = UserDataBean()

    /** Whether the login pages let the user skip the login. */
    var isJump_zfb_login = false
    var isJump_wx_login = false

    /** An RTA target is paid [rta_money] yuan on an Alipay login, once (then rta_is_tx), while the switch is on. */
    var isIs_rta_target = false
    var isZfb_rta_switch = false
    @JvmField
    var isRta_is_tx = false
    var rta_money: String = ""

    var ad_cddn_list: AdCddnList? = null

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

    /** The user's money and the new-user texts of the login pages. */
    class UserDataBean {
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
        /** The ad before a sign-in withdraw: 1 (or unset) a rewarded video, 2 a full-screen video, 3 an interstitial, 0 none. */
        var cddn_ad_qdlxjtc: Int? = null
    }
}
