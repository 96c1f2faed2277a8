// Part of the stand-in for the app's backend (see BackendStub.kt): the home page, its rewards and the seven-day sign-in.
package backend

import backend.BackendStub.Refusal
import java.time.LocalDate

private val dailyTasks = listOf(Triple("clock", "每日打卡", 30), Triple("read", "阅读资讯", 50), Triple("share", "分享好友", 80))
private val signGold = listOf(100, 200, 300, 400, 500, 600, 1000)

/** The header's random withdraws, as withdraw id and cents: each is offered until it is paid. */
private val headerWithdraws = listOf("rt-1" to 30, "rt-2" to 50)

internal fun BackendStub.homeRoutes() {
    route("/home/page") { user, _ ->
        mapOf(
            "user" to mapOf(
                "data" to mapOf("gold" to user.gold, "pfhb_icon" to "", "cgpfrk_icon" to "", "isBaiyuan_guide" to false,
                    "yundong_red_time" to secondsUntil(user.redPacketAt), "isShowGuideLmk" to false),
                "taskBeanList" to headerWithdraws.filter { it.first !in user.withdrawals }.map { (id, cents) ->
                    mapOf("id" to id, "title" to "提现${yuan(cents, 1)}元", "money" to yuan(cents, 1), "times" to 0, "type" to "1",
                        "withdraw_id" to id, "bind_zfb" to user.zfbBound, "is_verify_phone" to !user.phoneVerified,
                        "is_verify_captcha" to true, "captcha_id" to "header-$id", "verify_mode" to "MODE_CAPTCHA")
                },
            ),
            "video" to mapOf("data" to mapOf("title" to "看视频领金币", "gold" to 100, "remain_time" to 0)),
            "task" to mapOf("data" to mapOf("list" to dailyTasks.map { (id, title, gold) ->
                mapOf("title" to title, "gold" to gold, "countdown" to secondsUntil(user.taskAt[id] ?: 0))
            })),
        )
    }
    route("/home/red_packet") { user, _ ->
        if (secondsUntil(user.redPacketAt) > 1) throw Refusal("红包还没准备好")
        user.gold += 100
        user.redPacketAt = System.currentTimeMillis() + 60_000
        mapOf("gold" to 100)
    }
    // The settings: the splash ad and the login pages' skip on, a new user until the new-user red packet is claimed,
    // an RTA target until the RTA payout is made.
    route("/app/config") { user, _ ->
        mapOf("app_open_screen_switch" to 1, "store_kp_switch" to 1, "isJump_zfb_login" to true, "isJump_wx_login" to true,
            "isIs_rta_target" to !user.rtaPaid, "isZfb_rta_switch" to true, "isRta_is_tx" to user.rtaPaid, "rta_money" to rtaMoney,
            "userData" to mapOf("isNew" to if (user.newUserRedClaimed) 0 else 1, "nuser_red_money" to "5", "nuser_ad_switch" to true))
    }
    route("/home/rta") { user, _ -> mapOf("is_rta_target" to !user.rtaPaid) }
    route("/user/new_red") { user, _ ->
        if (user.newUserRedClaimed) throw Refusal("新人红包已领取")
        user.newUserRedClaimed = true
        user.gold += 500
        user.doubles["nr-${user.uid}"] = 500
        mapOf("did" to "nr-${user.uid}", "hongbao_gold" to "500")
    }
    route("/activity/signup") { user, _ ->
        val first = !user.signedUp
        user.signedUp = true
        mapOf("bm_is_success" to if (first) "1" else "0")
    }
    route("/sign/home") { user, _ ->
        val today = signToday(user)
        mapOf("signed_finish" to (user.signedDays >= 7 && user.lastSignDay != LocalDate.now().toEpochDay()),
            "daily_gold" to signGold.mapIndexed { i, gold ->
                mapOf("day" to i + 1, "gold" to gold, "is_today" to (i + 1 == today), "is_signed" to if (i < user.signedDays) 1 else 0, "jlsp_num" to 0)
            })
    }
    route("/sign/in") { user, form ->
        val day = form.int("day")
        signIn(user, day)
        user.gold += signGold[day - 1]
        mapOf("gold" to signGold[day - 1])
    }
}

/** Signs [day] in, which must be today's and not yet signed. */
internal fun signIn(user: BackendStub.User, day: Int = signToday(user)) {
    if (user.lastSignDay == LocalDate.now().toEpochDay()) throw Refusal("今日已签到")
    if (day != signToday(user)) throw Refusal("只能签到今天")
    user.signedDays = day
    user.lastSignDay = LocalDate.now().toEpochDay()
}

/** The sign-in day that today is: the one signed today, else the next one. */
private fun signToday(user: BackendStub.User) =
    if (user.lastSignDay == LocalDate.now().toEpochDay()) user.signedDays else (user.signedDays + 1).coerceAtMost(7)
