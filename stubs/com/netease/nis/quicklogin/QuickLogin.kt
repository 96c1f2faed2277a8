// Stand-in for NetEase one-tap login (the carrier service is not rebuilt): a prefetch finds the SIM's number
// (it needs READ_PHONE_STATE and a ready SIM), onePass shows a login page with the masked number; its login button
// answers a token while the SIM is still ready, and leaving the page cancels.
package com.netease.nis.quicklogin

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import java.util.UUID

class QuickLogin private constructor() {
    private lateinit var context: Context
    private var businessId = ""
    private var uiConfig: UnifyUiConfig? = null
    private var token: String? = null
    private var maskedNumber = ""
    var loginPage: Dialog? = null
        private set

    fun init(context: Context, businessId: String) {
        this.context = context
        this.businessId = businessId
    }

    fun setUnifyUiConfig(config: UnifyUiConfig) {
        uiConfig = config
    }

    fun prefetchMobileNumber(listener: QuickLoginPreMobileListener) {
        val id = UUID.randomUUID().toString()
        val number = simNumber()
        when {
            businessId.isEmpty() -> listener.onGetMobileNumberError(id, "businessId is empty")
            number == null -> listener.onGetMobileNumberError(id, "no SIM number to verify")
            else -> {
                token = id
                maskedNumber = number.take(3) + "****" + number.takeLast(4)
                listener.onGetMobileNumberSuccess(id, maskedNumber)
            }
        }
    }

    fun onePass(listener: QuickLoginTokenListener) {
        val ydToken = token ?: return listener.onGetTokenError("", "prefetch the number first")
        // The login page is a plain Dialog here, while NetEase's SDK opens its own login activity,
        // which quitActivity closes.
        val page = Dialog(context)
        val login = Button(context).apply {
            text = "本机号码一键登录"
            setOnClickListener {
                if (simNumber() != null) listener.onGetTokenSuccess(ydToken, UUID.randomUUID().toString())
                else listener.onGetTokenError(ydToken, "SIM is not ready")
            }
        }
        page.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = maskedNumber })
            addView(login)
            uiConfig?.customViews?.forEach { (view, onClick) ->
                view.setOnClickListener { onClick(context, view) }
                (view.parent as? ViewGroup)?.removeView(view)
                addView(view)
            }
        })
        page.setOnCancelListener { listener.onCancelGetToken() }
        page.show()
        loginPage = page
    }

    fun quitActivity() {
        loginPage?.dismiss()
        loginPage = null
    }

    private fun simNumber(): String? {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return null
        val telephony = context.getSystemService(TelephonyManager::class.java)
        if (telephony.simState != TelephonyManager.SIM_STATE_READY) return null
        return telephony.line1Number?.takeIf { it.length >= 7 }
    }

    companion object {
        private val quickLogin by lazy { QuickLogin() }

        @JvmStatic
        fun getInstance() = quickLogin
    }
}
