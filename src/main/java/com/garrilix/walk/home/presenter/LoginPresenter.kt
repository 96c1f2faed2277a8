/*
 * Login runs in two steps that the caller drives: requestWxLogin asks WeChat for a code, and the
 * caller later passes that code to loginWithWxCode, which posts it to user/wx_login.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.NetworkRequest
import unnamed.LoginView
import unnamed.RequestCallback
import unnamed.SpUtil
import unnamed.requestWxCode

/** WeChat login: WeChat's code, then the server's login with it. */
class LoginPresenter(private val activity: Activity, private val view: LoginView) {
    fun requestWxLogin(position: String) = requestWxCode(position) { view.onWechatLoginFailed(it) }

    /**
     * On success the login kind wx is stored before the view is told.
     */
    fun loginWithWxCode(code: String) = NetworkRequest.with(activity).post("user/wx_login", mapOf("code" to code),
        WechatBean::class.java, RequestCallback<WechatBean>({ SpUtil.put("login", "wx"); view.onWechatLoginSuccess(it) }, { view.onWechatLoginFailed(it) }))
}
