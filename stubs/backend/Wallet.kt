// Stand-in for the app's backend: the wallet routes (see BackendStub).
package backend

import backend.BackendStub.Refusal

/** A level withdraw rule: its amount in fen, whether it asks for a video and a captcha, and whether it is open yet. */
private class Rule(val id: String, val cents: Int, val video: Boolean, val captcha: Boolean, val open: Boolean)

private val rules = listOf(
    Rule("w1", 5, video = false, captcha = false, open = true),
    Rule("w2", 30, video = true, captcha = true, open = true),
    Rule("w3", 200, video = false, captcha = false, open = true),
    Rule("w4", 500, video = false, captcha = false, open = false),
)

/** The wallet: its balance and rules, a rule's two-step withdraw, the activity's sign-up and the free lives. */
internal fun BackendStub.walletRoutes() {
    route("/wallet/info") { user, _ ->
        mapOf(
            "money" to yuan(user.cashCents),
            "level_withdraw" to mapOf("title" to "答题提现", "desc" to "答对题目即可提现", "rule_list" to
                rules.filter { it.id !in user.withdrawals }.map {
                    mapOf("money" to yuan(it.cents), "withdraw_id" to it.id, "withdraw_status" to if (it.open) 2 else 1,
                        "is_verify_phone" to if (user.phoneVerified) 0 else 1, "is_verify_captcha" to it.captcha,
                        "jlsp_num" to if (it.video) 1 else 0, "captcha_id" to if (it.captcha) "wallet-captcha" else "",
                        "verify_mode" to "MODE_CAPTCHA")
                }),
            "bind_wx" to user.wxBound, "bind_zfb" to user.zfbBound,
            "ctivity_rules_link" to "${baseUrl}page/activity_rules", "free_power_num_admin" to "0",
            "day_video_get_life_value" to FREE_LIVES, "bmCgStatus" to user.activityStatus,
            "lives" to user.lives, "video_day_num" to user.freeLivesLeft,
        )
    }
    // Type "1" asks whether the rule may be withdrawn, "2" pays it to WeChat (mode 1) or Alipay (mode 2).
    route("/wallet/withdraw") { user, form ->
        val rule = rules.firstOrNull { it.id == form["withdraw_id"] && it.open } ?: throw Refusal("提现任务不存在")
        if (rule.id in user.withdrawals) throw Refusal("该笔提现已到账，不能重复提现")
        if (rule.cents > user.cashCents) throw Refusal("余额不足")
        if (if (form["mode"] == "1") !user.wxBound else !user.zfbBound) throw Refusal("请先绑定提现账户")
        if (!user.phoneVerified) throw Refusal("请先验证手机号")
        if (form["type"] == "2") {
            user.withdrawals += rule.id
            user.cashCents -= rule.cents
        }
        mapOf("money" to yuan(rule.cents), "balance" to yuan(user.cashCents))
    }
    route("/wallet/activity_reward") { user, _ ->
        if (user.activityStatus != 1) throw Refusal("活动已报名")
        user.activityStatus = 2
        "1"
    }
    route("/wallet/free_lives") { user, _ ->
        if (user.freeLivesLeft <= 0) throw Refusal("可领取的体力值已领取完毕！")
        user.freeLivesLeft--
        user.lives += FREE_LIVES
        mapOf("add_lives" to FREE_LIVES, "lives" to user.lives)
    }
}

private const val FREE_LIVES = 5

/** A game task of a tab: its cash in fen, what doing it means (type), and whether the user has done it. */
private class GameTask(val id: String, val tab: String, val title: String, val cents: Int, val type: Int, val done: (BackendStub.User) -> Boolean)

private val gameTasks = listOf(
    GameTask("t1", "1", "每日签到", 10, 1) { it.answer.signedToday },
    GameTask("t2", "1", "答对10题", 20, 2) { it.answer.answered >= 10 },
    GameTask("t3", "1", "完成一次提现", 30, 8) { it.withdrawals.isNotEmpty() },
    GameTask("t4", "2", "累计答对50题", 50, 4) { it.answer.answered >= 50 },
    GameTask("t5", "2", "闯过10关", 80, 7) { it.answer.answered >= 10 },
)

/** The game's task lists by tab, and claiming a done task's cash into the balance. */
internal fun BackendStub.gameTaskRoutes() {
    route("/game/tasks") { user, form ->
        mapOf("taskList" to gameTasks.filter { it.tab == form["type"] }.map {
            val status = when { it.id in user.claimedTasks -> 2; it.done(user) -> 1; else -> 0 }
            mapOf("id" to it.id, "title" to it.title, "red" to yuan(it.cents), "type" to it.type, "status" to status)
        })
    }
    route("/game/take_task") { user, form ->
        val task = gameTasks.firstOrNull { it.id == form["id"] } ?: throw Refusal("任务不存在")
        if (!task.done(user)) throw Refusal("任务未完成")
        if (!user.claimedTasks.add(task.id)) throw Refusal("奖励已领取")
        user.cashCents += task.cents
        mapOf("red" to yuan(task.cents))
    }
}
