/*
 * Shows one centred text view. Each tap posts an empty request to answer/lottery, reads the reply
 * as a Prize, and rewrites the text with the energy won and the draws left today. A failure shows
 * its message in a toast.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.utils.ToastUtils
import unnamed.RequestCallback

/** The quiz's energy draw: each tap spends one of today's draws and shows the energy won. */
class AnswerLotteryFragment : Fragment() {
    class Prize {
        var gold = 0
        var surplus = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            textSize = 20f
            text = "点击抽取能量"
            setOnClickListener { draw(this) }
        }

    private fun draw(view: TextView) {
        NetworkRequest.with(this).post("answer/lottery", emptyMap(), Prize::class.java, RequestCallback<Prize>({
            // For example, a reply with gold 5 and surplus 2 shows two lines: energy +5, and 2
            // draws left today.
            view.text = "获得能量+${it.gold}\n今日还可抽${it.surplus}次"
        }, { ToastUtils.show(it) }))
    }
}
