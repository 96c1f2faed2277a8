package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** A tap on one of a row's views. */
interface OnChildViewClickListener {
    /**
     * Gets the adapter, the tapped child view and the row's position.
     */
    fun onChildViewClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
