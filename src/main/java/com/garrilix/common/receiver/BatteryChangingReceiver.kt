/*
 * Turns each ACTION_BATTERY_CHANGED broadcast into a Boolean on appViewModel.chargeState,
 * registering only for one activity's lifetime.
 */
package com.garrilix.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.app.appViewModel

/** Publishes whether a charger is plugged in to appViewModel.chargeState at each battery change. */
class BatteryChangingReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // EXTRA_PLUGGED is 0 on battery and nonzero for any charger; a missing extra defaults to
        // 0, read as unplugged.
        appViewModel.chargeState.value = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
    }

    /** Listens while the activity lives. */
    fun register(activity: AppCompatActivity) {
        // The battery broadcast is sticky, so onReceive runs at once with the current state.
        activity.registerReceiver(this, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Unregistering on destroy keeps the receiver from outliving the activity.
            override fun onDestroy(owner: LifecycleOwner) = activity.unregisterReceiver(this@BatteryChangingReceiver)
        })
    }
}
