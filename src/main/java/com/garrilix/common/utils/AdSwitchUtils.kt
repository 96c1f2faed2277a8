/*
 * Reads AdSwitch's flags: whether all ads are off, which placements are closed, and which
 * presenter to use.
 */
package com.garrilix.common.utils

import com.garrilix.ad.msdk.AdSwitch

object AdSwitchUtils {
    fun isAllowed() = !AdSwitch.isCloseAllAd

    fun isOpen(key: String) = isAllowed() && key !in AdSwitch.closedPlaces

    fun useSingleNewPresenter() = AdSwitch.useSingleNewPresenter
}
