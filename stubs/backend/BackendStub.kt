// Stand-in for the app's backend (the real server is not rebuilt): the JDK's HTTP server on 127.0.0.1, answering
// each path the app's client posts to from the request's form fields and an in-memory state per user, as JSON
// {"code": 0, "msg": "", "data": ...}; any other code is a failure with its message.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

class BackendStub(port: Int = 0) {
    companion object {
        /** The ad that wins more lottery draws, and how many. */
        const val LOTTERY_MORE_DRAWS = 20081
        const val LOTTERY_AD_DRAWS = 2
    }

    /** What the server keeps of one user. */
    class User(val uid: String, lotteryDraws: Int) {
        /** Whether the mine page shows its rows as squares. */
        var squareMine = false

        /** How the user logged in ("wx" or "zfb"), whether WeChat is bound, whether the RTA payout was made. */
        var login: String? = null
        var wxBound = false
        var rtaPaid = false

        /** The home page's gold, and when (ms) its red packet and daily tasks are ready. */
        var gold = 0
        var redPacketAt = 0L
        val taskAt = mutableMapOf<String, Long>()
        var newUserRedClaimed = false

        /** The gold rewards (by did) not yet doubled, with their gold: each did is doubled once. */
        val doubles = mutableMapOf<String, Int>()
        var signedUp = false

        /** Days of the seven-day sign-in done, and the epoch day of the last one. */
        var signedDays = 0
        var lastSignDay = -1L

        /** Cash in fen (new users get 1 yuan), the withdraws paid, whether Alipay is bound and the phone checked. */
        var cashCents = 100
        val withdrawals = mutableSetOf<String>()
        var zfbBound = false
        var phoneVerified = false

        /** The phone number and the SMS code last sent to it. */
        var smsCode: Pair<String, String>? = null
        var captchaFails = 0

        /** Red-envelope rain: chances left, tasks done, rains started, the rain not yet paid, cash won in cents. */
        var redChances = 3
        var redTasks = 0
        var redRains = 0
        var openRain: String? = null
        var redCash = 0
        var redSigns = 0

        /** The quiz's lives, the free lives left today, the limited activity (1 open to sign up, 2 signed up). */
        var lives = 5
        var freeLivesLeft = 2
        var activityStatus = 1

        /** The game tasks whose cash was claimed. */
        val claimedTasks = mutableSetOf<String>()

        /** The ad shows and clicks reported, each as its form. */
        val adReports = mutableListOf<Map<String, String>>()

        /** How many wallpapers the user's collection holds. */
        var wallpaperCount = 25

        /** The nine-cell lottery: draws left, draws made, cash withdrawals; gold in coins, cash in fen. */
        var lotteryDraws = lotteryDraws
        var lotteryDrawn = 0
        var lotteryWithdrawals = 0
        var cashFen = 0

        /** The Alipay lottery: orders made (and whether paid), paid draws left, the prize to withdraw, prizes won. */
        val zfbOrders = mutableMapOf<String, Boolean>()
        var zfbPaidDraws = 0
        var zfbPrize: String? = null
        val zfbWins = mutableListOf<String>()

        /** The idiom quiz. */
        val answer = AnswerState()
    }

    /** A refused request: answered with a failure code and [message]. */
    class Refusal(message: String) : Exception(message)

    /** The draws a new user starts with. */
    var lotteryStartDraws = 3

    /** The lottery prize of each draw in turn (1 gold, 2 cash, 3 and 4 a gift behind an ad). */
    var lotteryPrizes = listOf(1, 2, 3, 1, 4, 2)

    /** The app version that the server releases. */
    var releasedVersion = 2
    var releasedVersionName = "1.1.0"

    /** What an RTA target is paid, in yuan, on Alipay login. */
    var rtaMoney = "1.00"

    /** The sign-in codes already used: each is good for one login. */
    internal val usedCodes: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val users = ConcurrentHashMap<String, User>()
    private val gson = Gson()
    internal val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        route("/user/mine") { user, form -> mine(user, form.int("version_code")) }
        route("/app/version") { _, form ->
            if (form.int("version_code") >= releasedVersion) null
            else mapOf("version" to releasedVersion, "version_name" to releasedVersionName,
                "content" to "修复已知问题，提升稳定性", "url" to "${baseUrl}download/app-$releasedVersion.apk")
        }
        route("/ad/report") { user, form ->
            user.adReports += form
            mapOf("shows" to user.adReports.count { it["event_type"] == "1" }, "clicks" to user.adReports.count { it["event_type"] == "2" })
        }
        route("/lottery/info") { user, _ -> lotteryInfo(user) }
        route("/lottery/draw") { user, _ -> lotteryDraw(user) }
        route("/lottery/ad_reward") { user, form ->
            if (form.int("position") == LOTTERY_MORE_DRAWS) user.lotteryDraws += LOTTERY_AD_DRAWS else user.gold += 100
            lotteryInfo(user)
        }
        route("/lottery/withdraw") { user, form ->
            val fen = parseCents(form["money"])
            if (fen > user.cashFen) throw Refusal("余额不足")
            user.cashFen -= fen
            user.lotteryWithdrawals++
            mapOf("money" to yuan(fen), "pay_type" to form.int("pay_type"), "user_money" to yuan(user.cashFen))
        }
        route("/task/daily") { user, _ ->
            mapOf("xjdrwtx" to mapOf("finish_num" to user.lotteryWithdrawals, "need_num" to 1, "is_tx" to false))
        }
        route("/gold/double") { user, form ->
            val gold = user.doubles.remove(form["did"]) ?: throw Refusal("奖励已领取")
            user.gold += gold
            mapOf("gold" to gold, "msg" to "")
        }
        redRainRoutes()
        route("/user/clear") { user, _ -> mapOf("cleared" to (users.remove(user.uid) != null)) }
        loginRoutes()
        withdrawRoutes()
        zfbLotteryRoutes()
        answerRoutes()
        walletRoutes()
        gameTaskRoutes()
        server.createContext("/page/") { exchange ->
            val name = exchange.requestURI.path.substringAfterLast('/')
            respond(exchange, "text/html; charset=utf-8", "<html><body><h3>$name</h3></body></html>")
        }
        homeRoutes()
        wallpaperRoutes()
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** The user with this id, if the server knows them. */
    fun user(uid: String): User? = users[uid]

    /** The user with this id, made (with [lotteryStartDraws]) if the server does not know them yet. */
    fun userOf(uid: String): User = users.getOrPut(uid) { User(uid, lotteryStartDraws) }

    private fun mine(user: User, versionCode: Int): Map<String, Any?> {
        fun row(title: String, page: String = "", redDot: String? = null) =
            mapOf("title" to title, "icon" to "", "redDotText" to redDot, "url" to if (page.isEmpty()) "" else "${baseUrl}page/$page")
        return mapOf(
            "style" to if (user.squareMine) "square" else "list",
            "toolList" to listOf(
                row("设置"), row("壁纸收藏夹"), row("关于我们"),
                row("当前版本", redDot = if (versionCode < releasedVersion) "新" else null),
                row("清除缓存"), row("撤回隐私协议授权"), row("帮助中心", "help"),
            ),
            "aboutUsList" to listOf(row("用户协议", "agreement"), row("隐私政策", "privacy")),
            "settingList" to listOf(row("清除缓存"), row("注销账号", "cancellation"), row("隐私政策", "privacy")),
        )
    }

    private fun lotteryInfo(user: User) = mapOf(
        "list" to listOf("金币", "现金", "礼包", "金币", "抽奖", "现金", "礼包", "金币", "现金").map { mapOf("title" to it) },
        "lunbo" to listOf(mapOf("text" to "恭喜用户抽中0.30元现金")),
        "cxjdj_num" to user.lotteryDraws, "lingqu_ad_num" to LOTTERY_AD_DRAWS, "lingqu_ad_type" to 1,
    )

    /** One draw, if any is left: its prize follows [lotteryPrizes]; gold grows with each draw, cash is 0.30 yuan and more. */
    private fun lotteryDraw(user: User): Map<String, Any?>? {
        if (user.lotteryDraws <= 0) return null
        user.lotteryDraws--
        val type = lotteryPrizes[user.lotteryDrawn % lotteryPrizes.size]
        val n = user.lotteryDrawn++
        val cell = mapOf(1 to 0, 2 to 1, 3 to 2, 4 to 6)[type]
        val result = mutableMapOf<String, Any?>("type" to type, "index" to cell, "info" to lotteryInfo(user))
        when (type) {
            1 -> (50 + 10 * n).also { user.gold += it; result["gold"] = it }
            2 -> (30 + 10 * user.lotteryWithdrawals).also { user.cashFen += it; result["tixian_gui_ze"] = mapOf("money" to yuan(it)) }
        }
        return result
    }

    /** Answers [path] with what [answer] makes of the calling user and the form; an unknown user is created. */
    internal fun route(path: String, answer: (User, Map<String, String>) -> Any?) {
        server.createContext(path) { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            // A pay service's notice names the user by the pass-back field of the order.
            val uid = form["uid"] ?: form["passback_params"]
            val body = if (uid.isNullOrEmpty()) mapOf("code" to 401, "msg" to "缺少用户", "data" to null)
            else try {
                mapOf("code" to 0, "msg" to "", "data" to answer(userOf(uid), form))
            } catch (refusal: Refusal) {
                mapOf("code" to 1, "msg" to refusal.message, "data" to null)
            }
            respond(exchange, "application/json; charset=utf-8", gson.toJson(body))
        }
    }

    /** The form field [key] as a number, 0 when it is missing or not one. */
    internal fun Map<String, String>.int(key: String) = this[key]?.toIntOrNull() ?: 0

    internal fun respond(exchange: HttpExchange, type: String, text: String) = respond(exchange, type, text.toByteArray())

    internal fun respond(exchange: HttpExchange, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

/** Cents as yuan, with at least [minScale] decimals and no trailing zeros beyond them. */
internal fun yuan(cents: Int, minScale: Int = 2): String {
    val value = BigDecimal(cents).movePointLeft(2).stripTrailingZeros()
    return value.setScale(maxOf(minScale, value.scale())).toPlainString()
}

/** An amount in yuan as cents (fractions of a cent dropped), 0 when it is missing or not a number. */
internal fun parseCents(yuan: String?) = yuan?.toBigDecimalOrNull()?.movePointRight(2)?.toInt() ?: 0

/** Whole seconds from [now] until [at] (both ms), 0 once it has passed. */
internal fun secondsUntil(at: Long, now: Long = System.currentTimeMillis()) = ((at - now + 999) / 1000).coerceAtLeast(0).toInt()

/** Runs the server on the port given as the first argument (8080 when none) until the process ends. */
fun main(args: Array<String>) {
    val backend = BackendStub(args.firstOrNull()?.toInt() ?: 8080).start()
    println("backend stand-in at ${backend.baseUrl}")
}
