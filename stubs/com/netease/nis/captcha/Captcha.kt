// Stand-in for NetEase's captcha (the YiDun service is not here): validate() shows a check with a verify and a close
// button; a pass answers a validate string that NetEase's check (isIssued) accepts once, and closes; a test can make
// the checks fail.
package com.netease.nis.captcha

import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import java.security.MessageDigest
import java.util.UUID

class Captcha private constructor() {
    enum class CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private var configuration: CaptchaConfiguration? = null
    var dialog: Dialog? = null
        private set

    fun init(configuration: CaptchaConfiguration): Captcha = apply { this.configuration = configuration }

    fun validate() {
        val config = configuration ?: return
        val context = config.context ?: return config.listener?.onError(-1, "no context") ?: Unit
        dialog?.dismiss()
        val page = Dialog(context)
        fun close(type: CloseType) {
            page.dismiss()
            config.listener?.onClose(type)
        }
        page.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                text = "点击完成验证"
                setOnClickListener {
                    if (fail) {
                        config.listener?.onValidate("false", "", "验证失败")
                    } else {
                        val nonce = UUID.randomUUID().toString()
                        config.listener?.onValidate("true", "$nonce.${sign(config.captchaId, nonce)}", "验证成功")
                        close(CloseType.VERIFY_SUCCESS_CLOSE)
                    }
                }
            })
            addView(Button(context).apply {
                text = "关闭"
                setOnClickListener { close(CloseType.USER_CLOSE) }
            })
        })
        page.setCancelable(false)
        page.show()
        dialog = page
        config.listener?.onReady()
    }

    fun destroy() {
        dialog?.dismiss()
        dialog = null
        configuration = null
    }

    companion object {
        private val captcha by lazy { Captcha() }
        private const val KEY = "yidun-captcha"

        /** Set by a test: the user's checks fail. */
        var fail = false

        @JvmStatic
        fun getInstance() = captcha

        /** NetEase's own check of a validate string: whether it was issued for [captchaId]. */
        fun isIssued(validate: String?, captchaId: String?): Boolean {
            val nonce = validate?.substringBefore('.', "") ?: return false
            return nonce.isNotEmpty() && validate == "$nonce.${sign(captchaId, nonce)}"
        }

        private fun sign(captchaId: String?, nonce: String) = MessageDigest.getInstance("SHA-256")
            .digest("$KEY:$captchaId:$nonce".toByteArray()).joinToString("") { "%02x".format(it) }.take(16)
    }
}
