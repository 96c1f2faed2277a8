package com.garrilix.common.utils

import android.content.Context
import android.telephony.TelephonyManager
import me.hgj.jetpackmvvm.base.Ktx

/**
 * Any state but ready, such as absent, locked or unknown, counts as no SIM.
 */
object DeviceUtils {
    /** Whether a SIM card is in and ready. */
    fun hasSimCard(): Boolean =
        (Ktx.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simState == TelephonyManager.SIM_STATE_READY
}
