/*
 * Drives three red envelope rain dialogs in XPopup popups over a bare activity and checks their
 * texts and what their callbacks report. The first dialog's countdown comes from
 * AppConfig.mAppConfigBean.auto_jump_time, which the tests change, so resetConfig sets it back to
 * 0 after each test. The withdraw dialog reports 0 for cancel and 1 for confirm. The opened
 * dialog's texts follow values stored with SpUtil before it is built.
 */
package com.ralrolio.common_business.redenveloprain

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lxj.xpopup.XPopup
import com.ralrolio.common_business.R
import com.ralrolio.common_business.redenveloprain.dialog.RedEnvelopRainFirstDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedEnvelopRainOpenedDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWithdrawDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import unnamed.AppConfig
import unnamed.SpUtil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RedEnvelopRainDialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * auto_jump_time sits on the shared config bean, so it is put back to 0 whatever value a test
     * left.
     */
    @After
    fun resetConfig() {
        AppConfig.mAppConfigBean.auto_jump_time = 0
    }

    @Test
    fun firstDialogCountsDownThenOpensTheRainOnce() {
        AppConfig.mAppConfigBean.auto_jump_time = 3
        var jumps = 0
        val popup = XPopup.Builder(activity).asCustom(RedEnvelopRainFirstDialog(activity) { jumps++ }).show()
        // Runs the posted work so the first countdown text is on screen before it is read: with
        // auto_jump_time 3 it reads "3s后自动开启".
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3s后自动开启", popup.findViewById<TextView>(R.id.countdownTv).text.toString())

        // Four seconds cover the 3-second countdown with one to spare; jumps must then be exactly
        // 1 and the popup closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(1, jumps)
        assertFalse(popup.isShow)

        // The second dialog is opened by tapping openIv, which adds one more jump for a total of
        // 2.
        AppConfig.mAppConfigBean.auto_jump_time = 0
        val tapped = XPopup.Builder(activity).asCustom(RedEnvelopRainFirstDialog(activity) { jumps++ }).show()
        tapped.findViewById<TextView>(R.id.openIv).performClick()
        assertEquals(2, jumps)
    }

    @Test
    fun withdrawDialogReportsCancelAsZeroAndConfirmAsOne() {
        val results = mutableListOf<Int>()
        XPopup.Builder(activity).asCustom(RedWithdrawDialog(activity, 2) { results += it }).show()
            .findViewById<TextView>(R.id.btnCancel).performClick()
        // A second passes between the two taps so the second one is not held back as a quick
        // repeat.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val popup = XPopup.Builder(activity).asCustom(RedWithdrawDialog(activity, 1) { results += it }).show()
        popup.findViewById<TextView>(R.id.ensureTv).performClick()
        // Cancel gave 0 and confirm gave 1; only the confirmed popup is checked for being closed.
        assertEquals(listOf(0, 1), results)
        assertFalse(popup.isShow)
    }

    @Test
    fun openedDialogShowsTheStoredPayoutWayAndReportsItsButtons() {
        // These values are stored before the dialog is built, because its texts are checked right
        // after show(); with withdraw type 1, rewardTv reads the WeChat payout line.
        SpUtil.put("red_sign_withdraw_type", 1)
        SpUtil.put("opened_btn_text", "立即提现")
        SpUtil.put("is_first_sign", true)
        val results = mutableListOf<Int>()
        val popup = XPopup.Builder(activity).asCustom(RedEnvelopRainOpenedDialog(activity) { results += it }).show()
        assertEquals("获得微信打款到账资格", popup.findViewById<TextView>(R.id.rewardTv).text.toString())
        assertEquals("立即提现", popup.findViewById<TextView>(R.id.btnTv).text.toString())

        popup.findViewById<View>(R.id.withdrawIv).performClick()
        popup.findViewById<TextView>(R.id.weChatTv).performClick()
        // withdrawIv and weChatTv each report 1.
        assertEquals(listOf(1, 1), results)
        // closeIv is checked only for closing the popup.
        popup.findViewById<View>(R.id.closeIv).performClick()
        assertFalse(popup.isShow)
    }
}
