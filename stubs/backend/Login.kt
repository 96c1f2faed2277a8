// Stand-in for the app's backend: the login routes (see BackendStub).
package backend

import backend.BackendStub.Refusal

/** WeChat and Alipay logins with their one-time codes, WeChat bind, and the login page's RTA payout. */
internal fun BackendStub.loginRoutes() {
    route("/user/wx_login") { user, form ->
        accept(form["code"], "wx-")
        user.login = "wx"
        user.wxBound = true
        mapOf("nickname" to "微信用户")
    }
    route("/user/bind_wx") { user, form ->
        accept(form["code"], "wx-")
        user.wxBound = true
        mapOf("nickname" to "微信用户")
    }
    route("/user/zfb_login") { user, form ->
        accept(form["auth_code"], "zfb-")
        user.login = "zfb"
        mapOf("login" to "zfb")
    }
    route("/user/login_target_withdraw") { user, _ ->
        if (user.login != "zfb") throw Refusal("请先登录支付宝")
        payRta(user)
    }
}

/** Uses up the one-time [code], which must start with [prefix]: a missing, other or used code is refused with [refusal]. */
internal fun BackendStub.accept(code: String?, prefix: String, refusal: String = "授权已失效，请重新登录") {
    if (code == null || !code.startsWith(prefix) || !usedCodes.add(code)) throw Refusal(refusal)
}

/** Pays the RTA target [BackendStub.rtaMoney], once. */
internal fun BackendStub.payRta(user: BackendStub.User): Map<String, String> {
    if (user.rtaPaid) throw Refusal("已打款")
    user.rtaPaid = true
    return mapOf("money" to rtaMoney)
}
