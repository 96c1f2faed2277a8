/*
 * Task-complete dialog that reports one integer to an optional listener. The button gives 1 and
 * the close icon gives 2, each after the dialog dismisses. A cancel by back or outside touch gives
 * 0.
 */
package com.garrilix.answer.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager

/** Tells that a withdraw goal was reached; reports 1 for carry on, 2 for close, 0 when cancelled. */
class TxTaskDialogFragment : BaseAnswerDialogFragment() {
    private var onResult: ((Int) -> Unit)? = null

    fun setOnResultListener(listener: (Int) -> Unit) {
        onResult = listener
    }

    /**
     * When cancelable is false, back and outside touches cannot cancel, so 0 is never reported.
     */
    fun showDialog(fm: FragmentManager, tag: String, cancelable: Boolean) {
        isCancelable = cancelable
        show(fm, tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUp(view, "提现任务完成", "返回首页即可领取提现奖励", "继续闯关", { onResult?.invoke(1) }, { onResult?.invoke(2) })
    }

    /**
     * A dismiss from a button is not a cancel, so each close reports only one code.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onResult?.invoke(0)
    }

    companion object {
        fun newInstance() = TxTaskDialogFragment()
    }
}
