package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.MainHeaderTaskBean

/** What the home list's rows and gold dialogs report to the list. */
interface HomeViewCallback {
    fun onGoldReceived(goldBean: GoldBean, msg: String)
    /**
     * Only onGoldReceived must be written; the other two default to nothing.
     */
    fun onTaskBeanClick(bean: MainHeaderTaskBean) {}
    fun onError(msg: String) {}
}
