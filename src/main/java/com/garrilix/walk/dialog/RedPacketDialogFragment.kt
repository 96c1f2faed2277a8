/*
 * Shows the credited red packet in the shared home popup layout. A caller makes it with
 * newInstance, may set a result listener, and then calls showDialog, which stores the bean before
 * showing so that onCreateView can read its gold. Either button dismisses the dialog first and
 * then passes 1 or 0 to the listener.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.RedPacketBean
import com.garrilix.walk.R

/** The new user's red packet once credited: its gold; the result is 1 when kept, 0 when closed. */
class RedPacketDialogFragment : DialogFragment() {
    private var bean: RedPacketBean? = null
    /**
     * Until setOnResultListener is called, this empty default takes the result and does nothing.
     */
    private var onResult: (Int) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_home_popup, container, false).apply {
            // With no bean, the amount reads +0金币.
            setUpHomePopup(this, "新人红包", "+${bean?.hongbao_gold ?: "0"}金币", "开心收下", { finish(1) }, { finish(0) })
        }

    private fun finish(result: Int) {
        dismiss()
        onResult(result)
    }

    fun showDialog(manager: FragmentManager, tag: String, bean: RedPacketBean?) {
        this.bean = bean
        show(manager, tag)
    }

    fun setOnResultListener(listener: (Int) -> Unit) {
        onResult = listener
    }

    companion object {
        fun newInstance() = RedPacketDialogFragment()
    }
}
