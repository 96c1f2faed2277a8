package com.garrilix.answer.mvvm.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.walk.dialog.HomePopup

/** The limited-time activity: its rules, a sign-up and a close button. */
class LimitedActivityDialog(activity: Activity, private val callback: ActionListener) : HomePopup(activity) {
    interface ActionListener {
        fun onRulesClick()
        fun onReceiveClick()
        fun onCloseClick()
    }

    /** The listener under the names the guide uses: signing up is receiving. */
    interface Callback : ActionListener {
        fun onSignUpClick()

        override fun onReceiveClick() = onSignUpClick()
    }

    override fun onCreate() {
        super.onCreate()
        // The sign-up button calls onReceiveClick. For a Callback, that is onSignUpClick.
        setUp("限时活动", "答题赢现金", "立即报名", callback::onReceiveClick, callback::onCloseClick)
        findViewById<TextView>(R.id.tvRules).apply { visibility = View.VISIBLE }.setOnClickListener { callback.onRulesClick() }
    }
}
