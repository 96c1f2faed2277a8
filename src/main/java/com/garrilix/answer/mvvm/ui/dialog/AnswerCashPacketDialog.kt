/*
 * Shows a centered reward popup with the balance, a message and an HTML-formatted amount, plus a
 * bottom ad unless AnalyticsEvents says ads are hidden. The close icon and the submit text both
 * call callback and then dismiss the popup.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.BottomADParam

@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(activity: Activity, val dataBean: RedPackageBean, private val callback: () -> Unit) :
    BaseCenterPopup(activity), View.OnClickListener {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_pass_red

    private fun loadAd() {
        // Returns before looking up the container, so no ad is requested when ads are hidden.
        if (AnalyticsEvents.instance.shouldHideAd()) return
        findViewById<FrameLayout>(R.id.adContainerFly)?.let {
            showBottomAd(it, BottomADParam(true, "千元答题闯关红包", ""))
        }
    }

    /**
     * The callback runs before dismiss for both registered views.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.submitTv -> {
                callback()
            }
            R.id.closeIv -> {
                callback()
            }
        }
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        loadAd()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.submitTv)?.setOnClickListener(this)
        findViewById<TextView>(R.id.userRedTv)?.setText("账户余额：" + dataBean.balance.toString()+"元")
        findViewById<TextView>(R.id.levelTxTv)?.setText(dataBean.red_msg)
        // gold fills the answer_lottery_money format string, and the result is parsed as HTML so
        // markup in the resource takes effect.
        findViewById<TextView>(R.id.moneyTv)?.setText(Html.fromHtml(context.getString(R.string.answer_lottery_money, dataBean.gold.toString()), Html.FROM_HTML_MODE_COMPACT))

    }

}
