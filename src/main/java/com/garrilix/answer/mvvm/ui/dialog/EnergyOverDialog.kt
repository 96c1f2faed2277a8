package com.garrilix.answer.mvvm.ui.dialog

import android.app.Activity
import com.garrilix.walk.dialog.HomePopup

/** No lives left: take the day's free lives, for free or (when [showFree] is false) after a video. */
class EnergyOverDialog(
    activity: Activity,
    private val showFree: Boolean,
    private val dayVideoLifeValue: Int,
    private val onTake: () -> Unit
) : HomePopup(activity) {
    override fun onCreate() {
        super.onCreate()
        // showFree only changes the button text. onTake runs either way.
        setUp("能量已用完", "+$dayVideoLifeValue", if (showFree) "免费领取能量" else "看视频领能量", onTake) {}
    }
}
