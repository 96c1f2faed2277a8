// Stand-in for the app's backend: the idiom quiz's routes (see BackendStub).
package backend

import backend.BackendStub.Refusal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One user's quiz: lives and their refill, levels passed, sign-in, draws, passes and red packs. */
class AnswerState {
    var lives = MAX_LIVES
    /** When the next life comes (ms), 0 while lives are full. */
    var lifeDueAt = 0L
    /** Moves this user's clock on, as if that much time had passed. */
    var clockOffsetMs = 0L
    var answered = 0
    var questionId = 1
    var fastNum = 3
    var fastPassed = false
    var adSkipDayNum = 3
    var adSkipCdUntil = 0L
    var lotteryCount = 5
    var lotteryCdUntil = 0L
    var signedDays = 0
    var signedToday = false
    var videoRewards = 0
    var balanceCents = 0
    val openedPacks = mutableSetOf<Int>()
    var sessionEndsAt = 0L
    var remindDate: String? = null

    fun now() = System.currentTimeMillis() + clockOffsetMs

    fun secondsUntil(time: Long): Int = backend.secondsUntil(time, now())

    /** Adds the lives whose time has come. */
    fun refill() {
        while (lives < MAX_LIVES && lifeDueAt in 1..now()) {
            lives++
            lifeDueAt = if (lives < MAX_LIVES) lifeDueAt + LIFE_SECONDS * 1000 else 0
        }
    }

    fun spendLife() {
        if (lives <= 0) throw Refusal("能量值不足!")
        lives--
        if (lifeDueAt == 0L) lifeDueAt = now() + LIFE_SECONDS * 1000
    }

    fun live() = mapOf("lives" to lives, "next_live_time" to secondsUntil(lifeDueAt))

    /** Progress through a goal of [size] levels: full on the level that reaches it, until its red pack is opened. */
    fun rate(size: Int, opened: Boolean) = if (answered > 0 && answered % size == 0 && !opened) size else answered % size

    companion object {
        const val MAX_LIVES = 5
        const val LIFE_SECONDS = 60L
        const val PACK_EVERY = 3
        const val WITHDRAW_EVERY = 10
        const val GOAL = 100
    }
}

/** A board: idioms laid on the 9x9 grid from a start cell, across (step 1) or down (step 9), and its blank cells. */
private class Board(val idioms: List<Triple<String, Int, Int>>, val blanks: Set<Int>, val decoys: String)

private val boards = listOf(
    Board(listOf(Triple("一心一意", 29, 1), Triple("三心二意", 21, 9)), setOf(29, 32, 39), "天地人"),
    Board(listOf(Triple("十全十美", 29, 1), Triple("全心全意", 30, 9)), setOf(31, 32, 48), "百花日"),
    Board(listOf(Triple("人山人海", 29, 1), Triple("山清水秀", 30, 9)), setOf(29, 39, 57), "河风月"),
)

private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

internal fun BackendStub.answerRoutes() {
    fun rates(state: AnswerState) = mapOf(
        "withdraw_rate_start" to state.rate(AnswerState.WITHDRAW_EVERY, false), "withdraw_rate_end" to AnswerState.WITHDRAW_EVERY,
        "level_rate_start" to state.rate(AnswerState.PACK_EVERY, state.answered / AnswerState.PACK_EVERY in state.openedPacks),
        "level_rate_end" to AnswerState.PACK_EVERY,
        "isQuestion_red_record" to (state.answered / AnswerState.PACK_EVERY in state.openedPacks), "level_video_switch" to 0)

    route("/answer/question") { user, _ ->
        val s = user.answer.apply { refill() }
        if (s.sessionEndsAt == 0L) s.sessionEndsAt = s.now() + 30 * 60 * 1000
        val board = boards[s.answered % boards.size]
        val idioms = board.idioms.map { (word, start, step) ->
            val ids = word.indices.map { start + it * step }
            mapOf("grids" to ids.map { mapOf("id" to it, "isSpace" to (it in board.blanks)) }, "chars" to word.map { it.toString() })
        }
        val cells = board.idioms.flatMap { (word, start, step) -> word.indices.map { start + it * step to word[it].toString() } }.toMap()
        val keys = (board.blanks.sorted().map { cells.getValue(it) } + board.decoys.map { it.toString() }).sortedBy { it.hashCode() }
        val levels = (maxOf(1, s.answered)..maxOf(1, s.answered) + 4).map {
            mapOf("gk_num" to it, "gk_status" to if (it <= s.answered) 2 else 0,
                "withdra_msg" to if (it % AnswerState.WITHDRAW_EVERY == 0) "可提现0.3元" else "")
        }
        mapOf(
            "questions" to mapOf("id" to s.questionId, "question_num" to s.answered + 1, "idiom" to idioms, "answer_str" to keys),
            "cgInfo" to mapOf("gkList" to levels, "is_sign" to if (s.signedToday) 1 else 0,
                "distance_gk" to AnswerState.GOAL - s.answered, "cash_money" to "100", "cg_num" to s.answered,
                "adReward" to mapOf("cgLookSkipDayNum" to s.adSkipDayNum, "cgLookSkipCd" to s.secondsUntil(s.adSkipCdUntil), "gq_num" to 1),
                "cj_surplus_count" to s.lotteryCount, "cj_cd_time" to s.secondsUntil(s.lotteryCdUntil),
                "remainingTime" to s.secondsUntil(s.sessionEndsAt), "fast_num" to s.fastNum),
            "live" to s.live(),
        ) + rates(s)
    }
    route("/answer/submit") { user, form ->
        val s = user.answer.apply { refill() }
        if (form["id"] != s.questionId.toString() || form["question_num"] != (s.answered + 1).toString()) throw Refusal("题目已过期，请刷新")
        if (form["answer_count"] == "1") {
            if (s.adSkipDayNum <= 0 || s.secondsUntil(s.adSkipCdUntil) > 0) throw Refusal("今日机会已用完")
            s.adSkipDayNum--
            s.adSkipCdUntil = s.now() + 60_000
        } else s.spendLife()
        s.answered++
        s.questionId++
        s.fastPassed = false
        mapOf("isFinishCg" to (s.answered >= AnswerState.GOAL)) + rates(s)
    }
    route("/answer/fast_pass") { user, _ ->
        val s = user.answer
        if (s.fastNum <= 0) throw Refusal("快速通关次数已用完")
        if (s.fastPassed) throw Refusal("本题已快速通关")
        s.fastNum--
        s.fastPassed = true
        mapOf("fast_num" to s.fastNum)
    }
    route("/answer/user_info") { user, _ -> mapOf("live" to user.answer.apply { refill() }.live()) }
    route("/answer/daily_task") { user, _ ->
        val done = user.answer.rate(AnswerState.WITHDRAW_EVERY, false)
        mapOf("cgrwtx" to mapOf("finish_num" to done, "need_num" to AnswerState.WITHDRAW_EVERY, "is_tx" to false))
    }
    route("/answer/open_red_pack") { user, form ->
        val s = user.answer
        val position = form.int("position")
        val pack = position / AnswerState.PACK_EVERY
        if (position <= 0 || position % AnswerState.PACK_EVERY != 0 || position > s.answered || !s.openedPacks.add(pack)) {
            throw Refusal("红包已领取")
        }
        val gold = 500 + position * 10
        s.balanceCents += gold / 100
        mapOf("gold" to gold, "red_msg" to "再闯${AnswerState.PACK_EVERY}关可再领红包",
            "balance" to yuan(s.balanceCents))
    }
    route("/answer/sign_in_data") { user, _ ->
        val s = user.answer
        mapOf("signed_finish" to s.signedToday, "daily_gold" to (1..7).map {
            mapOf("day" to "第${it}天", "gold" to signGold(it), "status" to if (it <= s.signedDays) 1 else 0, "today" to (it == s.signedDays + 1))
        })
    }
    route("/answer/sign_in") { user, form ->
        val s = user.answer
        if (s.signedToday || form["day"] != "第${s.signedDays + 1}天") throw Refusal("今日已签到")
        s.signedToday = true
        s.signedDays++
        s.lives += signGold(s.signedDays)
        mapOf("gold" to signGold(s.signedDays))
    }
    route("/answer/back") { user, _ ->
        val s = user.answer
        val p = when {
            !s.signedToday -> 4
            s.lotteryCount > 0 && s.secondsUntil(s.lotteryCdUntil) == 0 -> 2
            s.adSkipDayNum > 0 && s.secondsUntil(s.adSkipCdUntil) == 0 -> 3
            else -> 5
        }
        val left = s.secondsUntil(s.sessionEndsAt)
        val title = if (p == 5) String.format(Locale.US, "本轮闯关剩余%02d:%02d，再过%d关可提现", left / 60, left % 60,
            AnswerState.GOAL - s.answered) else "再过${AnswerState.GOAL - s.answered}关即可提现100元"
        mapOf("outres" to mapOf("show" to 1, "p" to p,
            "tip_obj" to mapOf("title_msg" to title, "title_msg_sub" to if (p == 5) "开启提醒，明天继续" else "", "date" to today())))
    }
    route("/answer/tx_task") { user, form ->
        user.answer.remindDate = form["date"]
        mapOf("date" to form["date"])
    }
    route("/answer/video_reward") { user, _ ->
        val s = user.answer
        if (s.videoRewards >= 5) throw Refusal("今日次数已用完")
        s.videoRewards++
        s.lives++
        mapOf("lives" to s.lives)
    }
    route("/answer/lottery") { user, _ ->
        val s = user.answer
        if (s.lotteryCount <= 0 || s.secondsUntil(s.lotteryCdUntil) > 0) throw Refusal("今日抽奖次数已用完")
        s.lotteryCount--
        s.lotteryCdUntil = s.now() + 30_000
        val gold = 1 + s.lotteryCount % 3
        s.lives += gold
        mapOf("gold" to gold, "surplus" to s.lotteryCount)
    }
}

private fun signGold(day: Int) = if (day == 7) 3 else 1 + day % 2
