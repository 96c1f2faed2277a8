// The backend stand-in's red-envelope rain: chances, the tasks that give more, each rain's envelopes and payout,
// and the rain's sign-up reward, all kept per user.
package backend

private const val DAILY_TASKS = 2
private const val PACKETS = 10
private const val RAIN_SECONDS = 5
private const val CENTS_PER_PACKET = 5

internal fun BackendStub.redRainRoutes() {
    route("/red/home") { user, _ -> redHome(user) }
    route("/red/task") { user, _ ->
        if (user.redTasks < DAILY_TASKS) {
            user.redTasks++
            user.redChances++
        }
        redHome(user)
    }
    route("/red/start") { user, _ ->
        if (user.redChances <= 0) null
        else {
            user.redChances--
            val rainId = "${user.uid}-${++user.redRains}"
            user.openRain = rainId
            mapOf("rain_id" to rainId, "packet_count" to PACKETS, "duration" to RAIN_SECONDS)
        }
    }
    route("/red/finish") { user, form ->
        // A rain pays once, for no more envelopes than it had.
        if (form["rain_id"] != user.openRain) null
        else {
            user.openRain = null
            val cents = form.int("count").coerceIn(0, PACKETS) * CENTS_PER_PACKET
            user.redCash += cents
            mapOf("red" to yuan(cents))
        }
    }
    route("/red/sign") { user, _ ->
        val cents = 1000 + 250 * ++user.redSigns
        user.redCash += cents
        mapOf("uGold" to yuan(cents, 0))
    }
}

private fun redHome(user: BackendStub.User) = mapOf(
    "shengYuNum" to user.redChances,
    "taskList" to if (user.redTasks >= DAILY_TASKS) null else mapOf(
        "textOne" to "完成任务得<font color='#FFE082'>1次</font>机会",
        "textTwo" to "今日任务 ${user.redTasks}/$DAILY_TASKS",
    ),
)
