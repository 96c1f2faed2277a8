/*
 * Drives three withdraw popups shown through XPopup on a plain activity and records the code each
 * one sends to its callback. The pay-type chooser reads its WeChat minimum from
 * AppConfig.mAppConfigBean, which is shared, so the After step clears wx_smallest_money for later
 * tests. The success dialog picks its transfer icon by pay type, and the tip dialog picks its
 * title and text by type.
 */
package com.common.withdraw.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.common.withdraw.R
import com.lxj.xpopup.XPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppConfig

@RunWith(RobolectricTestRunner::class)
class WithdrawDialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun resetConfig() {
        AppConfig.mAppConfigBean.wx_smallest_money = ""
    }

    @Test
    fun payTypeChoiceReportsCancelWechatOrAlipayWithTheConfiguredMinimum() {
        val results = mutableListOf<Int>()
        fun open() = XPopup.Builder(activity).asCustom(WithdrawSelectPayTypeDialog(activity, 5.0) { results += it }).show()

        AppConfig.mAppConfigBean.wx_smallest_money = "0.3"
        var popup = open()
        assertEquals("最低0.3元", popup.findViewById<TextView>(R.id.tvWxPriceTip).text.toString())
        // Withdrawing without touching either box reports 2.
        popup.findViewById<View>(R.id.tvWithdraw).performClick()

        popup = open()
        // Ticking WeChat shows its mark and hides Alipay's, and withdrawing then reports 1.
        popup.findViewById<View>(R.id.cbWechat).performClick()
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.civWechat).visibility)
        assertEquals(View.GONE, popup.findViewById<View>(R.id.civAlipay).visibility)
        popup.findViewById<View>(R.id.tvWithdraw).performClick()

        AppConfig.mAppConfigBean.wx_smallest_money = "不限"
        popup = open()
        // A value that is not a number, such as 不限, is shown as a minimum of 0.1元.
        assertEquals("最低0.1元", popup.findViewById<TextView>(R.id.tvWxPriceTip).text.toString())
        popup.findViewById<View>(R.id.tvClose).performClick()
        assertFalse(popup.isShow)

        // In order: 2 for the untouched choice, 1 for WeChat, 0 for close.
        assertEquals(listOf(2, 1, 0), results)
    }

    @Test
    fun successDialogShowsTheAmountAndIconAndReportsCloseOrDetail() {
        val results = mutableListOf<Int>()
        fun open(payType: Int) = XPopup.Builder(activity)
            .asCustom(WithdrawSuccessNewDialog(activity, 0.3f, payType, "预计2小时内到账", "<b>0.3元</b>已发放") { results += it }).show()

        var popup = open(2)
        assertEquals("+0.3", popup.findViewById<TextView>(R.id.moneyTv).text.toString())
        // The HTML in the message is rendered, so its bold tags are gone from the text, and a
        // fixed first line comes before it.
        assertEquals("收到一个新的提现任务\n0.3元已发放", popup.findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals("预计2小时内到账", popup.findViewById<TextView>(R.id.tvTip).text.toString())
        val icon = popup.findViewById<TextView>(R.id.tvTransfer).compoundDrawablesRelative[0]
        // Pay type 2 gets the Alipay icon, and type 1 gets the WeChat icon below.
        assertEquals(R.mipmap.icon_success_zfb, shadowOf(icon).createdFromResId)
        popup.findViewById<View>(R.id.tvDetail).performClick()

        popup = open(1)
        assertEquals(R.mipmap.icon_success_wx, shadowOf(popup.findViewById<TextView>(R.id.tvTransfer).compoundDrawablesRelative[0]).createdFromResId)
        popup.findViewById<View>(R.id.ivClose).performClick()

        // Detail reports 1 and close reports 0.
        assertEquals(listOf(1, 0), results)
    }

    @Test
    fun tipDialogNamesTheReasonByType() {
        val results = mutableListOf<Int>()
        val texts = listOf(0, 1).map { type ->
            val popup = XPopup.Builder(activity).asCustom(WithdrawTipDialog(activity, type) { results += it }).show()
            val shown = popup.findViewById<TextView>(R.id.tvTitle).text.toString() to popup.findViewById<TextView>(R.id.tvContent).text.toString()
            popup.findViewById<View>(if (type == 0) R.id.ivClose else R.id.tvDetail).performClick()
            shown
        }
        assertEquals(listOf("账户红包余额不足" to "赚更多红包再来提现吧~", "可提现次数不足" to "今日“极速提现”提现次数已\n用完，明日再来提现吧~"), texts)
        // Type 0 is closed and type 1 goes to detail, yet both report 0.
        assertEquals(listOf(0, 0), results)
    }
}
