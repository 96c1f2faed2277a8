package com.ralrolio.common_business.redenveloprain.dialog

import com.lxj.xpopup.core.BasePopupView
import com.ralrolio.common_business.base.WovenClickListener

/** A button listener of a red-envelope popup as the weaver leaves it; its body closes the popup and reports [result]. */
abstract class RedPopupClick(
    private val popup: BasePopupView,
    private val result: Int,
    private val callback: (Int) -> Unit,
) : WovenClickListener() {

    /**
     * Every subclass body ends here, so each passed tap reports exactly once.
     */
    fun report() {
        // Dismissed first, so the popup is closing when the callback hears result.
        popup.dismiss()
        callback(result)
    }
}
