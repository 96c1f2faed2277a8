/*
 * Centred popup that asks whether to stay in or leave the current timed round. It reuses the
 * common dialog layout, hides the close icon and shows the cancel text. Each of the two buttons
 * dismisses the popup and then runs its callback.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup

/** Asks a user in a part-time round whether to leave ([onExit]) or stay ([onStay]). */
@SuppressLint("ViewConstructor")
class AnswerLotteryPdRetainDialog(activity: Activity, private val type: Int, private val onExit: () -> Unit,
                                  private val onStay: () -> Unit) : BaseCenterPopup(activity) {
    override fun getImplLayoutId() = R.layout.dialog_answer_common

    override fun initView() {
        findViewById<TextView>(R.id.titleTv).text = "限时闯关进行中"
        findViewById<TextView>(R.id.contentTv).text = "现在离开，本轮限时奖励将失效"
        findViewById<TextView>(R.id.submitTv).text = "继续闯关"
        // The cancel text is hidden in the shared layout unless it is shown here.
        findViewById<TextView>(R.id.cancelTv).apply { text = "残忍离开"; visibility = View.VISIBLE }
        // With the close icon gone, the choice is made through the two buttons.
        findViewById<View>(R.id.closeIv).visibility = View.GONE
        // Dismissing first means the callback runs with the popup already closing.
        findViewById<View>(R.id.submitTv).setOnClickListener { dismiss(); onStay() }
        findViewById<View>(R.id.cancelTv).setOnClickListener { dismiss(); onExit() }
    }
}
