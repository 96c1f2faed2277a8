package com.garrilix.common.bean.qcjb

/** The wallet: the balance, the bound accounts, the quiz lives and the level withdraw rules. */
class AnswerWithdrawBean {
    /**
     * Every field defaults to null, so a missing field reads as null and a partial answer still
     * builds.
     */
    class Result(
        val money: String? = null,
        val level_withdraw: Level_withdraw? = null,
        var bind_wx: Boolean? = null,
        var bind_zfb: Boolean? = null,
        val ctivity_rules_link: String? = null,
        val free_power_num_admin: String? = null,
        val day_video_get_life_value: Int? = null,
        var bmCgStatus: Int? = null,
        val lives: Int? = null,
        val video_day_num: Int? = null,
    ) {
        /**
         * The withdraw rules below default withdraw_status to 0, which is neither of its two
         * statuses.
         */
        class Level_withdraw(val title: String? = null, val desc: String? = null, val rule_list: MutableList<Rule_list>? = null)

        /** One rule: withdraw_status 1 asks for more answers, 2 may be withdrawn. */
        class Rule_list(
            val money: String? = null,
            val withdraw_id: String? = null,
            val withdraw_status: Int = 0,
            val title: String? = null,
            var is_verify_phone: Int = 0,
            var is_verify_captcha: Boolean? = null,
            var jlsp_num: Int = 0,
            val captcha_id: String? = null,
            val verify_mode: String? = null,
        )
    }
}
