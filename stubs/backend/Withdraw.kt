// Stand-in for the app's backend: the withdraw routes (see BackendStub).
package backend

import backend.BackendStub.Refusal
import com.netease.nis.captcha.Captcha

/** Alipay binding, the phone and captcha checks, and the withdraws from the balance, the sign-in and the RTA. */
internal fun BackendStub.withdrawRoutes() {
    val usedValidates = mutableSetOf<String>()
    route("/user/bind_zfb") { user, form ->
        accept(form["auth_code"], "zfb-", "支付宝授权失败")
        user.zfbBound = true
        mapOf("bind" to true)
    }
    route("/user/phone_auth") { user, form ->
        if (form["token"].isNullOrEmpty() || form["access_token"].isNullOrEmpty()) throw Refusal("手机号认证失败")
        user.phoneVerified = true
        mapOf("verified" to true)
    }
    route("/user/sms_code") { user, form ->
        val phone = form["phone"].orEmpty()
        if (!phone.matches(Regex("1\\d{10}"))) throw Refusal("请输入正确的手机号")
        user.smsCode = phone to (100000..999999).random().toString()
        mapOf("sent" to true)
    }
    route("/user/sms_verify") { user, form ->
        if (user.smsCode == null || user.smsCode != form["phone"] to form["code"]) throw Refusal("验证码错误")
        user.smsCode = null
        user.phoneVerified = true
        mapOf("verified" to true)
    }
    route("/user/captcha_verify") { user, form ->
        val validate = form["validate"]
        if (!Captcha.isIssued(validate, form["captcha_id"]) || !usedValidates.add(validate!!)) throw Refusal("验证码校验失败")
        user.captchaFails = 0
        mapOf("captcha_id" to form["captcha_id"], "result" to true)
    }
    route("/user/captcha_error") { user, _ ->
        val out = ++user.captchaFails >= 3
        mapOf("captcha_verify_out" to out, "captcha_verify_out_text" to if (out) "验证失败次数过多，请明天再试" else "")
    }
    route("/withdraw/random_tx") { user, form -> withdraw(user, form, fromCash = true) }
    // The sign-in withdraw's first step signs today in.
    route("/sign/withdraw") { user, form -> withdraw(user, form, fromCash = false).also { if (form["prepay"] == "1") signIn(user) } }
    route("/user/target_withdraw") { user, _ -> payRta(user) }
}

/**
 * Prepay "1" asks whether the withdraw may be made, "2" pays it to the bound Alipay account: each withdraw id is paid
 * once, and a withdraw from the cash no further than the cash goes.
 */
private fun withdraw(user: BackendStub.User, form: Map<String, String>, fromCash: Boolean): Map<String, Any> {
    val cents = parseCents(form["money"])
    val id = form["withdraw_id"].orEmpty()
    if (cents <= 0) throw Refusal("提现金额有误")
    if (id in user.withdrawals) throw Refusal("该笔提现已到账，不能重复提现")
    if (fromCash && cents > user.cashCents) throw Refusal("余额不足")
    if (form["prepay"] == "2") {
        if (!user.zfbBound) throw Refusal("请先绑定支付宝")
        user.withdrawals += id
        if (fromCash) user.cashCents -= cents
    }
    return mapOf("money" to yuan(cents), "balance" to yuan(user.cashCents))
}
