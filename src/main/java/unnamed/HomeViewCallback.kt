package unnamed

import com.garrilix.common.bean.GoldBean

/** What the home list's rows and gold dialogs report to the list. */
interface HomeViewCallback {
    fun onGoldReceived(goldBean: GoldBean, msg: String)
    fun onError(msg: String) {}
}
