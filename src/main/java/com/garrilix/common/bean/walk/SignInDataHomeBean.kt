package com.garrilix.common.bean.walk

/** The seven-day sign-in: one entry a day, today's flagged. */
class SignInDataHomeBean(val daily_gold: List<DailyGold>?, val signed_finish: Boolean) {
    class DailyGold(val day: Int, val gold: Int, val is_today: Boolean, var is_signed: Int, var jlsp_num: Int)
}
