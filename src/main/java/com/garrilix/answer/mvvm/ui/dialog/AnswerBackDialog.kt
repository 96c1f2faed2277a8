/*
 * Shows a centered popup whose title, description and buttons depend on dataBean.p, and reports
 * the user's choice through callback as a short code string. onCreate renders tip_obj text as
 * HTML, wires the clicks and sets button visibility. When p is 5 it also parses an mm:ss span from
 * the title and counts it down each second. The timer is the only mutable state: startCountDown
 * creates it and onDismiss cancels and clears it.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AnalyticsEvents
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.utils.TimeUtils

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import unnamed.AnalyticsTracker

/**
 * callback receives "finish" from either cancel control, "txw" from the notify button, and "qcj",
 * "ksp" or "qqd" from submit when p is 2, 3 or 4; close sends nothing.
 */
@SuppressLint("ViewConstructor")
class AnswerBackDialog(val activity: Activity, val dataBean: AnswerBackBean.Outres, private val callback: (code: String) -> Unit) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_back

    /**
     * Cancelling before the base dismissal stops further ticks from writing to titleTv, and
     * nulling the field clears startCountDown's guard.
     */
    override fun onDismiss() {
        timer?.cancel()
        timer = null
        super.onDismiss()
    }

    private var timer: CountDownTimer? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener { onCloseClick(it) }
        dataBean.tip_obj.apply {
            if (title_msg.isNullOrEmpty().not()) {
                val titleTv = findViewById<TextView>(R.id.titleTv)
                when (dataBean.p) {
                    5 -> {
                        try {
                            title_msg?.let {
                                //  分钟 秒
                                val index = it.indexOf(":")
                                // Takes the two characters on each side of the first colon. For
                                // "Ends in 05:30" the colon is at index 10, so substring(8, 13)
                                // gives "05:30".
                                val targetStr = it.substring(index - 2, index + 3)
                                val time = targetStr.split(":")
                                // Converts the span to seconds, so "05:30" becomes 5*60+30 = 330.
                                startCountDown(targetStr, if (time.size > 1) time[0].toInt() * 60 + time[1].toInt() else time[0].toInt(), it, titleTv)
                            }
                        } catch (e: Exception) {
                            // Reached when there is no colon, too few characters around it, or the
                            // digits don't parse; the title then shows without a countdown.
                            titleTv?.text = Html.fromHtml(title_msg, Html.FROM_HTML_MODE_COMPACT)
                        }
                    }
                    else -> {
                        titleTv?.text = Html.fromHtml(title_msg, Html.FROM_HTML_MODE_COMPACT)

                    }
                }
            }
            val desTv = findViewById<TextView>(R.id.desTv)!!
            if (title_msg_sub.isNullOrEmpty().not()) {
                desTv.visible()
                desTv.text = Html.fromHtml(title_msg_sub, Html.FROM_HTML_MODE_COMPACT)
            } else desTv.gone()

            val cancelBtnIv = findViewById<ImageView>(R.id.cancelBtnIv)!!
            val submitBtnIv = findViewById<ImageView>(R.id.submitBtnIv)!!
            val openNotifyIv = findViewById<ImageView>(R.id.openNotifyIv)!!
            val cancelBtnTv = findViewById<TextView>(R.id.cancelBtnTv)!!
            cancelBtnTv.setOnClickListener { onCancelTvClick(it) }
            cancelBtnIv.setOnClickListener { onCancelIvClick(it) }
            submitBtnIv.setOnClickListener { onSubmitClick(it) }
            openNotifyIv.setOnClickListener { onOpenNotifyClick(it) }
            // Only p 5 swaps the image buttons for the notify button and text cancel; every other
            // value keeps both image buttons and changes only the submit image.
            when (dataBean.p) {
                2 -> {
                    submitBtnIv.setImageResource(R.mipmap.al_btn_qcj)
                    cancelBtnIv.visible()
                    submitBtnIv.visible()
                    openNotifyIv.gone()
                    cancelBtnTv.gone()
                }
                3 -> {
                    submitBtnIv.setImageResource(R.mipmap.al_btn_ksp)
                    cancelBtnIv.visible()
                    submitBtnIv.visible()
                    openNotifyIv.gone()
                    cancelBtnTv.gone()
                }
                4 -> {
                    submitBtnIv.setImageResource(R.mipmap.al_btn_qqd)
                    cancelBtnIv.visible()
                    submitBtnIv.visible()
                    openNotifyIv.gone()
                    cancelBtnTv.gone()
                }
                5 -> {
                    cancelBtnIv.gone()
                    submitBtnIv.gone()
                    openNotifyIv.visible()
                    cancelBtnTv.visible()
                }
                else -> {
                    // 继续常规
                    submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                    cancelBtnIv.visible()
                    submitBtnIv.visible()
                    openNotifyIv.gone()
                    cancelBtnTv.gone()
                }
            }
        }
    }

    /**
     * Both cancel handlers send "finish" before dismissing; this text form is visible only when p
     * is 5.
     */
    private fun onCancelTvClick(view: View) {
        callback.invoke("finish")
        dismiss()
    }

    private fun onCancelIvClick(view: View) {
        callback.invoke("finish")
        dismiss()
    }

    /**
     * This button is visible only when p is 5, so any other value just dismisses.
     */
    private fun onOpenNotifyClick(view: View) {
        if (dataBean.p == 5) {
            callback.invoke("txw")
        }
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun startCountDown(targetStr: String, time: Int, title_msg: String, titleTv: TextView?) {
        // An existing timer blocks a second countdown.
        if (timer != null) return
        // 330 seconds becomes 330000 ms, with one tick per second.
        timer = object : CountDownTimer(time * 1000L, 1000) {
            override fun onFinish() {
                // Writes "00:00" at the end so the title shows zero whatever the last tick
                // displayed.
                title_msg.replace(targetStr, "00:00").apply {
                    titleTv?.text = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Each tick starts again from the original title, not the previous text. Integer
                // division turns 329400 ms into 329 seconds.
                titleTv?.text = Html.fromHtml(title_msg.replace(targetStr, TimeUtils.formatSeconds(millisUntilFinished / 1000)), Html.FROM_HTML_MODE_COMPACT)
            }
        }.also { it.start() }
    }

    /**
     * Only p 2, 3 and 4 send a code; the analytics event and dismissal happen for every value.
     */
    private fun onSubmitClick(view: View) {
        when (dataBean.p) {
            2 -> {
                callback.invoke("qcj")
            }
            3 -> {

                callback.invoke("ksp")
            }
            4 -> {

                callback.invoke("qqd")
            }
            else -> {
            }
        }
        AnalyticsTracker.getInstance().onEvent(AnalyticsEvents.instance, "cganswer_continue_click")
        dismiss()
    }
}
