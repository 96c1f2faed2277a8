// Stand-in for the app's backend (the real server is not rebuilt): the JDK's HTTP server on 127.0.0.1, answering
// each path the app's client posts to from the request's form fields and an in-memory state per user, as JSON
// {"code": 0, "msg": "", "data": ...}; any other code is a failure with its message.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

class BackendStub(port: Int = 0) {
    /** What the server keeps of one user. */
    class User(val uid: String) {
        /** Whether the mine page shows its rows as squares. */
        var squareMine = false

        /** How the user logged in ("wx" or "zfb"), whether WeChat is bound, whether the RTA payout was made. */
        var login: String? = null
        var wxBound = false
        var rtaPaid = false

        /** Cash in fen (new users get 1 yuan), the withdraws paid, whether Alipay is bound and the phone checked. */
        var cashCents = 100
        val withdrawals = mutableSetOf<String>()
        var zfbBound = false
        var phoneVerified = false

        /** The phone number and the SMS code last sent to it. */
        var smsCode: Pair<String, String>? = null
        var captchaFails = 0

        /** The quiz's lives, the free lives left today, the limited activity (1 open to sign up, 2 signed up). */
        var lives = 5
        var freeLivesLeft = 2
        var activityStatus = 1

        /** The game tasks whose cash was claimed. */
        val claimedTasks = mutableSetOf<String>()

        /** The ad shows and clicks reported, each as its form. */
        val adReports = mutableListOf<Map<String, String>>()
    }

    /** A refused request: answered with a failure code and [message]. */
    class Refusal(message: String) : Exception(message)

    /** The app version that the server releases. */
    var releasedVersion = 2
    var releasedVersionName = "1.1.0"

    /** What an RTA target is paid, in yuan, on Alipay login. */
    var rtaMoney = "1.00"

    /** The sign-in codes already used: each is good for one login. */
    internal val usedCodes: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val users = ConcurrentHashMap<String, User>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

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
        route("/user/clear") { user, _ -> mapOf("cleared" to (users.remove(user.uid) != null)) }
        loginRoutes()
        withdrawRoutes()
        walletRoutes()
        gameTaskRoutes()
        server.createContext("/page/") { exchange ->
            val name = exchange.requestURI.path.substringAfterLast('/')
            respond(exchange, "text/html; charset=utf-8", "<html><body><h3>$name</h3></body></html>")
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** The user with this id, if the server knows them. */
    fun user(uid: String): User? = users[uid]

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

    /** Answers [path] with what [answer] makes of the calling user and the form; an unknown user is created. */
    internal fun route(path: String, answer: (User, Map<String, String>) -> Any?) {
        server.createContext(path) { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val uid = form["uid"]
            val body = if (uid.isNullOrEmpty()) mapOf("code" to 401, "msg" to "缺少用户", "data" to null)
            else try {
                mapOf("code" to 0, "msg" to "", "data" to answer(users.getOrPut(uid) { User(uid) }, form))
            } catch (refusal: Refusal) {
                mapOf("code" to 1, "msg" to refusal.message, "data" to null)
            }
            respond(exchange, "application/json; charset=utf-8", gson.toJson(body))
        }
    }

    private fun Map<String, String>.int(key: String) = this[key]?.toIntOrNull() ?: 0

    private fun respond(exchange: HttpExchange, type: String, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

/** Runs the server on the port given as the first argument (8080 when none) until the process ends. */
fun main(args: Array<String>) {
    val backend = BackendStub(args.firstOrNull()?.toInt() ?: 8080).start()
    println("backend stand-in at ${backend.baseUrl}")
}
