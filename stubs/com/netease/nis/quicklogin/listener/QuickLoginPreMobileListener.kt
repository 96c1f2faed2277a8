// Stand-in for NetEase one-tap login: the answer to a number prefetch.
package com.netease.nis.quicklogin.listener

interface QuickLoginPreMobileListener {
    fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String)
    fun onGetMobileNumberError(YDToken: String, msg: String)
}
