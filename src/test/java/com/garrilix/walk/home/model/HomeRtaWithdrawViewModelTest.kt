/*
 * Checks that an RTA payout set at the backend reaches the home screen as a popup, and that
 * confirming it pays at the backend and shows the amount as withdrawn.
 */
package com.garrilix.walk.home.model

import android.view.View
import android.widget.TextView
import backend.BackendRule
import backend.alipayInstalled
import backend.runUntil
import backend.waitFor
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.AppConfig

@RunWith(RobolectricTestRunner::class)
class HomeRtaWithdrawViewModelTest {
    @get:Rule
    val server = BackendRule()

    /**
     * Yields null at any missing step, so the polling calls below can test it before a dialog or
     * its title exists.
     */
    private fun popupTitle() = ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<TextView>(R.id.tvTitle)?.text?.toString()

    @Test
    fun anRtaTargetWithAlipayIsOfferedThePayoutOnTheHomeScreenAndPaidAtTheBackend() {
        alipayInstalled()
        server.backend.rtaMoney = "1.00"
        // The home screen is built only after the config holds the amount, so it sees the offer
        // while setting up.
        AppConfig.load()
        waitFor { AppConfig.mAppConfigBean.rta_money == "1.00" }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        runUntil { popupTitle() == "恭喜获得现金打款" }
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.tvConfirm).performClick()
        waitFor { popupTitle() == "提现成功" }
        assertEquals("1.00元", ShadowDialog.getLatestDialog().window!!.decorView.findViewById<TextView>(R.id.tvMoney).text.toString())
        assertEquals(true, server.user().rtaPaid)
        home.destroy()
    }
}
