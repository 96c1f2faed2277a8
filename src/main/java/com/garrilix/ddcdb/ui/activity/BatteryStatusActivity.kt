/*
 * Shows the battery's temperature, voltage, status text and charge state, filling all four fields
 * once in initView and again on each chargeState emission. Readings come straight from
 * BatteryUtils at those moments, so they can go stale between emissions.
 */
package com.garrilix.ddcdb.ui.activity

import android.os.Bundle
import androidx.core.view.WindowCompat
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.appViewModel
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.ddcdb.databinding.ActivityBatteryStatusBinding
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BatteryStatusActivity : BaseDbActivity<BaseViewModel, ActivityBatteryStatusBinding>() {

    private fun updateStatus() {
        // Temperature is divided by ten, so a reading of 365 becomes 36.5 and shows as "36.5℃".
        mDatabind.tvTemperature.text = String.format(
            "%.1f℃",
            BatteryUtils.getTemperature(this) / 10.0
        )
        // Millivolts to volts keeps the fraction, so 4200 shows as "4.2V".
        mDatabind.tvVoltage.text = "${BatteryUtils.getVoltage(this) / 1000.0}V"
        mDatabind.tvStatus.text = BatteryUtils.getStatusText(this, false)
        // A null chargeState counts as discharging, the same as false.
        mDatabind.tvChargeState.text = if (appViewModel.chargeState.value == true) "充电中" else "放电中"
    }

    override fun createObserver() {
        appViewModel.chargeState.observeInActivity(this){
            updateStatus()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With decor fitting turned off, the layout can draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }
        })
        updateStatus()
    }
}
