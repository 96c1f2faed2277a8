/*
 * Sign-in popup that draws one column per day from setData and shows a button whose label tracks
 * whether today is taken. Tapping the button asks the callback to sign today in but does not close
 * the popup. The caller then calls refreshSignState to mark today as taken. The close icon
 * dismisses and reports "0".
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.qcjb.AnswerSignInBean

/** The week's sign-in: each day's energy; taking today's reports ("1", day), closing reports ("0", null). */
@SuppressLint("ViewConstructor")
class AnswerQYSignInDialog(activity: Activity, private val callback: (type: String, day: String?) -> Unit) :
    BaseCenterPopup(activity) {
    /**
     * Null until setData; with no data, no days are drawn and tapping the button does nothing.
     */
    private var days: MutableList<AnswerSignInBean.Result.Daily_gold>? = null
    /**
     * Set locally by refreshSignState, so the button is blocked even before the day's status is
     * re-read from new data.
     */
    private var signed = false

    override fun getImplLayoutId() = R.layout.dialog_answer_common

    /**
     * New data clears the local signed flag, so the new list's statuses decide again.
     */
    fun setData(data: MutableList<AnswerSignInBean.Result.Daily_gold>?) {
        days = data
        signed = false
        // Before the layout exists, drawing waits for initView, which calls showDays.
        if (contentView != null) showDays()
    }

    /** Marks today's energy as taken. */
    fun refreshSignState() {
        // If no entry is marked today, only the flag is set.
        days?.firstOrNull { it.today }?.status = 1
        signed = true
        if (contentView != null) showDays()
    }

    override fun initView() {
        findViewById<TextView>(R.id.titleTv).text = "每日签到领能量"
        findViewById<View>(R.id.daysLl).visibility = View.VISIBLE
        findViewById<View>(R.id.closeIv).setOnClickListener {
            dismiss()
            callback("0", null)
        }
        findViewById<View>(R.id.submitTv).setOnClickListener {
            // Without an entry marked today, the tap is ignored.
            val today = days?.firstOrNull { it.today } ?: return@setOnClickListener
            // The sign-in request goes out only once. For example, status 1 or an earlier
            // refreshSignState makes later taps do nothing.
            if (!signed && today.status == 0) callback("1", today.day)
        }
        showDays()
    }

    private fun showDays() {
        val row = findViewById<LinearLayout>(R.id.daysLl)
        // Cleared first so each redraw does not add the days again.
        row.removeAllViews()
        days?.forEach {
            row.addView(TextView(context).apply {
                // For example, day "1", gold 10 and status 1 give three lines: "1", "+10" and the
                // taken mark.
                text = "${it.day}\n+${it.gold}${if (it.status == 1) "\n已领" else ""}"
                gravity = Gravity.CENTER
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // Either the local flag or today's status 1 turns the label to "signed today".
        val taken = signed || days?.firstOrNull { it.today }?.status == 1
        findViewById<TextView>(R.id.submitTv).text = if (taken) "今日已签到" else "立即签到"
    }
}
