package com.garrilix.common.bean.walk

/** The seven-day sign-in: one entry a day, today's flagged; and whether Alipay is bound for its withdraws. */
class SignInDataHomeBean(val daily_gold: List<DailyGold>?, val signed_finish: Boolean, var bind_ali: Boolean? = null) {
    /** A day: its gold, and the withdraw that signing in makes, with the checks the server asks for first. */
    class DailyGold(
        val day: Int, val gold: Int, val is_today: Boolean, var is_signed: Int, var jlsp_num: Int,
        val money: Float? = null, val type: String? = null, val withdraw_id: String? = null,
        var is_verify_phone: Boolean = false, var is_verify_captcha: Boolean = false,
        val captcha_id: String? = null, val verify_mode: String? = null,
    )
}
