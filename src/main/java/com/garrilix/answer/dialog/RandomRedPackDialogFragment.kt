/*
 * Red-pack dialog whose title and button label are set through showDialog before it shows. The
 * button reads "watch video" only when showVideo is true. Opening and closing are reported to an
 * optional listener after the dialog dismisses itself.
 */
package com.garrilix.answer.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager

/** The lucky red pack offered when the level bar fills: open it (after a video when asked) or close it. */
class RandomRedPackDialogFragment : BaseAnswerDialogFragment() {
    interface OnRedPackClickListener {
        fun onOpen()
        fun onClose()
    }

    /**
     * May stay null; the buttons then only dismiss.
     */
    private var listener: OnRedPackClickListener? = null
    private var title = ""
    private var showVideo = false

    fun setOnRedPackClickListener(listener: OnRedPackClickListener) {
        this.listener = listener
    }

    /**
     * The title and flag must be stored before show, because onViewCreated reads them when the
     * view is built.
     */
    fun showDialog(fm: FragmentManager, tag: String, title: String, showVideo: Boolean) {
        this.title = title
        this.showVideo = showVideo
        show(fm, tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // For example, showDialog(fm, tag, "x", true) gives title "x" and the video label.
        setUp(view, title, "恭喜获得一个随机红包", if (showVideo) "看视频开红包" else "开红包",
            { listener?.onOpen() }, { listener?.onClose() })
    }

    companion object {
        fun newInstance() = RandomRedPackDialogFragment()
    }
}
