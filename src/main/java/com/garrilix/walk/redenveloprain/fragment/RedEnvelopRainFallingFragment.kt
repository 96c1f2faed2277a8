/*
 * Runs one rain through the view model. startRain loads the rain's info: a null answer ends the
 * page, and otherwise rain adds the envelopes and schedules the offer popup for the rain's end.
 * Taking the offer calls finishRain with the caught count. Its answer arrives on
 * rainResultLiveData and opens the result dialog, and closing that dialog leaves the page.
 * Declining leaves at once, and leaving sets RESULT_OK and finishes the activity.
 */
package com.garrilix.walk.redenveloprain.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.garrilix.common.bean.OldRedFallInfoBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.dialog.RedFallResultAdDialog
import com.garrilix.walk.dialog.RedFallResultDialog
import com.garrilix.walk.redenveloprain.viewmodel.RedHomeViewModel
import com.lxj.xpopup.XPopup
import unnamed.dp

/**
 * 红包雨: the envelopes fall over the rain's time and each tap catches one; then the result popup offers the
 * payout, and the amount the server pays is shown before the page closes.
 */
class RedEnvelopRainFallingFragment : Fragment() {
    private val viewModel: RedHomeViewModel by viewModels()
    /**
     * Counts taps. Each envelope hides as GONE on its first tap, so it can be counted only once.
     */
    private var caught = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { setBackgroundColor(Color.parseColor("#C62828")) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.rainInfoLiveData().observe(viewLifecycleOwner) { info ->
            if (info == null) {
                ToastUtils.show("红包雨机会已用完")
                leave()
            } else {
                rain(view as FrameLayout, info)
            }
        }
        viewModel.rainResultLiveData().observe(viewLifecycleOwner) { result ->
            val act = activity ?: return@observe
            XPopup.Builder(act).asCustom(RedFallResultDialog(act, result) { leave() }).show()
        }
        viewModel.startRain()
    }

    private fun rain(box: FrameLayout, info: OldRedFallInfoBean) {
        // duration comes in seconds and is turned into milliseconds.
        val durationMs = info.duration * 1000L
        val size = 64f.dp
        val metrics = box.resources.displayMetrics
        // Each envelope falls for half the rain, and their starts are spread over the first half.
        // For example, 20 s with 10 envelopes gives a 10 s fall; envelope 9 starts at 9000 ms and
        // lands at 19000 ms.
        repeat(info.packet_count) { i ->
            val packet = TextView(box.context).apply {
                text = "红包"
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#FFE082"))
                setBackgroundColor(Color.parseColor("#E53935"))
                setOnClickListener {
                    caught++
                    it.visibility = View.GONE
                }
            }
            box.addView(packet, FrameLayout.LayoutParams(size, size))
            // Horizontal spread: i*37%90 gives a percent of the screen width from 0 to 89. For
            // example, i=3 gives 111%90=21, so the envelope sits 21% across.
            packet.translationX = (i * 37 % 90) / 100f * metrics.widthPixels
            // Starting one envelope size above the top keeps it off screen until it falls.
            packet.translationY = -size.toFloat()
            // Every envelope has fallen by the end of the rain.
            packet.animate().translationY(metrics.heightPixels.toFloat())
                .setStartDelay(durationMs / 2 * i / info.packet_count).setDuration(durationMs / 2).start()
        }
        // The popup comes after duration even when packet_count is 0 and no envelope was made.
        box.postDelayed({
            // If the fragment is detached by then, no popup is shown.
            val act = activity ?: return@postDelayed
            XPopup.Builder(act).asCustom(RedFallResultAdDialog(act, info) { type ->
                if (type == 1) viewModel.finishRain(info.rain_id, caught) else leave()
            }).show()
        }, durationMs)
    }

    private fun leave() {
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
