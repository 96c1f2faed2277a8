/*
 * Wraps the NetEase Yidun QuickLogin SDK for one-tap phone login behind a lazily created
 * singleton. initQuickLogin must run first: it initialises the SDK, installs the auth page UI
 * config and starts prefetching the device's number. Only a successful prefetch sets the flag that
 * onePassLogin checks. onePassLogin then requests the token pair and passes it to its callback, or
 * passes two empty strings on failure, on a missing prefetch or on blank values.
 */
package com.common.withdraw.util

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import unnamed.AppConfig
import unnamed.LogUtil
import unnamed.QuickLoginUiConfig

/**
 *@desc 易盾核心认证
 */
class YiDunAuthUtil private constructor() {
    private var quickLogin: QuickLogin? = null
    private val TAG = YiDunAuthUtil::class.java.simpleName
    //预取号成功，true:预取号成功;false:预取号失败
    private var prefetchSucceeded = false
    private var callback: (YDToken: String, accessCode: String) -> Unit = { _, _ -> }

    companion object {
        /**
         * Created on first read through this getter, so the non-null assertion in getInstance
         * always holds.
         */
        private var instance: YiDunAuthUtil? = null
            get() {
                if (field == null) {
                    field = YiDunAuthUtil()
                }
                return field
            }

        val getInstance: YiDunAuthUtil
            @Synchronized get() {
                return instance!!
            }
    }

    /**
     * The callback given here runs only when the UI config's listener fires, after the auth page
     * has been closed; it does not report the prefetch result.
     */
    fun initQuickLogin(activity: Activity, callback: () -> Unit) {
        quickLogin = QuickLogin.getInstance()
        quickLogin?.init(activity, AppConfig.VERIFY_PHONE.trim())
        quickLogin?.setUnifyUiConfig(
            QuickLoginUiConfig.getUiConfig(
                activity
            ) { _, _ ->
                quickLogin?.quitActivity()
                callback.invoke()
            }
        )

        // The prefetch result arrives later through this listener. A failure only logs and leaves
        // prefetchSucceeded unchanged, so an earlier success still counts.
        val mPreGetTokenResultListener = object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                LogUtil.log(TAG, "预取号成功")
                Log.d("一键登录预取号成功", "" + YDToken + "  " + mobileNumber)
                prefetchSucceeded = true
            }

            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                LogUtil.log(TAG, "预取号失败")
                Log.d("一键登录预取号失败", "" + YDToken + "  " + msg)
            }

        }
        quickLogin?.prefetchMobileNumber(mPreGetTokenResultListener)
    }

    /**
     * If no prefetch has succeeded, including when initQuickLogin was never called, the callback
     * gets two empty strings at once.
     */
    fun onePassLogin(callback: (YDToken: String, accessCode: String) -> Unit) {
        if (prefetchSucceeded) {
            quickLogin?.onePass(object : QuickLoginTokenListener {
                override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                    LogUtil.log(
                        TAG,
                        "onGetTokenSuccess YDToken==$YDToken,accessCode==$accessCode"
                    )
                    quickLogin?.quitActivity() //页面销毁请调用此函数
                    Log.d("一键登录成功", "$YDToken  $accessCode")
                    // An empty value in either argument is handled like a token error, so callers
                    // only need to test for empty strings.
                    if (!TextUtils.isEmpty(YDToken) && !TextUtils.isEmpty(accessCode)) {
                        callback.invoke(YDToken, accessCode)
                    } else {
                        callback.invoke("", "")
                    }
                }

                override fun onGetTokenError(YDToken: String, msg: String) {
                    LogUtil.log(TAG, "onGetTokenError YDToken==$YDToken,msg==$msg")
                    Log.d("一键登录失败", "$YDToken  $msg")
                    quickLogin?.quitActivity() //页面销毁请调用此函数
                    callback.invoke("", "")
                }

                // Cancelling closes nothing and never invokes the callback, so a caller waiting on
                // it gets no answer in this case.
                override fun onCancelGetToken() {
                    Log.d("一键登录取消", "")
                }
            })

        } else {
            quickLogin?.quitActivity() //异常失败请调用此函数
            callback.invoke("", "")
        }
    }


}
