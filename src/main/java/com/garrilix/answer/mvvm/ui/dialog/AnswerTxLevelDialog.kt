/*
 * Centred popup that shows the next withdraw level's number and message and the level already
 * passed, using the shared dialog setup. Both buttons only dismiss, and the onClose callback runs
 * on each dismissal.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.answer.R
import com.garrilix.answer.dialog.setUpAnswerDialog
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.ccy.IdiomCGInfoBean

/** Shows the withdraw level ahead and the level reached; [onClose] runs once it closes. */
@SuppressLint("ViewConstructor")
class AnswerTxLevelDialog(activity: Activity, private val level: IdiomCGInfoBean.IdiomLevel, private val onClose: () -> Unit) :
    BaseCenterPopup(activity) {
    override fun getImplLayoutId() = R.layout.dialog_answer_common

    override fun initView() {
        // The submit and close actions are empty, so the setup's dismiss is all either button
        // does.
        setUpAnswerDialog(this, "第${level.getGkNum()}关可提现", "${level.getWithdraMsg()}\n当前已过第${level.current_gk}关", "继续闯关",
            {}, {}) { dismiss() }
    }

    /**
     * Runs after any dismissal, whichever button or other route closed it.
     */
    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }
}
