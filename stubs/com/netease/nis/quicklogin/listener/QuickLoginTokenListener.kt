// Stand-in for NetEase one-tap login: the answer of the login page.
package com.netease.nis.quicklogin.listener

interface QuickLoginTokenListener {
    fun onGetTokenSuccess(YDToken: String, accessCode: String)
    fun onGetTokenError(YDToken: String, msg: String)
    fun onCancelGetToken()
}
