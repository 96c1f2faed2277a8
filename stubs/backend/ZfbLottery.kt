// The backend stand-in's Alipay lottery: a paid order buys one draw, the draw's prize is withdrawn to Alipay.
package backend

import backend.BackendStub.Refusal
import java.net.URLEncoder

private val ZFB_PRIZES = listOf("0.3", "0.5", "0.8", "1", "2", "5", "8", "18", "88")

/** Paid draws a user may make. */
private const val ZFB_ROUNDS = 3

internal fun BackendStub.zfbLotteryRoutes() {
    route("/lottery/zfb/info") { user, _ ->
        mapOf(
            "btn_jb_text" to "0.01元", "zf_text" to "支付抽现金", "pay_status" to if (user.zfbPaidDraws > 0) 1 else 0,
            "guize_text" to "支付0.01元抽一次，奖金<b>立即提现</b>到支付宝，共${ZFB_ROUNDS}次",
            "list" to ZFB_PRIZES.map { mapOf("name" to "${it}元", "money" to it) },
            "czList" to user.zfbWins.map { "抽中${it}元，已提现到支付宝" },
            "is_last_one" to (user.zfbWins.size >= ZFB_ROUNDS - 1),
        )
    }
    route("/lottery/zfb/order") { user, _ ->
        if (user.zfbWins.size + user.zfbPaidDraws >= ZFB_ROUNDS) throw Refusal("抽奖次数已用完")
        val id = "zfb-${user.uid}-${user.zfbOrders.size + 1}"
        user.zfbOrders[id] = false
        val notifyUrl = URLEncoder.encode("${baseUrl}pay/notify", "UTF-8")
        mapOf("payInfo" to "out_trade_no=$id&total_amount=0.01&passback_params=${user.uid}&notify_url=$notifyUrl")
    }
    route("/pay/notify") { user, form ->
        val id = form["out_trade_no"].orEmpty()
        if (form["trade_status"] == "TRADE_SUCCESS" && user.zfbOrders[id] == false) {
            user.zfbOrders[id] = true
            user.zfbPaidDraws++
        }
        null
    }
    route("/lottery/zfb/draw") { user, _ ->
        if (user.zfbPaidDraws == 0) throw Refusal("请先完成支付")
        if (user.zfbPrize != null) throw Refusal("请先提现上次的奖金")
        user.zfbPaidDraws--
        // Each round wins the next of the three smallest prizes.
        val index = user.zfbWins.size % 3
        user.zfbPrize = ZFB_PRIZES[index]
        mapOf("index" to index, "tixian_gui_ze" to mapOf("money" to ZFB_PRIZES[index], "pay_type" to 2))
    }
    route("/lottery/zfb/withdraw") { user, form ->
        val prize = user.zfbPrize
        if (prize == null || form["money"] != prize) throw Refusal("没有可提现的奖金")
        user.zfbPrize = null
        user.zfbWins += prize
        mapOf("xjdrwtx" to mapOf("finish_num" to user.zfbWins.size, "need_num" to ZFB_ROUNDS, "is_tx" to false))
    }
}
