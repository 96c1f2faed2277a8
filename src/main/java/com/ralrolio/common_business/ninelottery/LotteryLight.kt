package com.ralrolio.common_business.ninelottery

import android.os.Handler
import androidx.lifecycle.MutableLiveData

/**
 * The light's run over a lottery board, one step every 80 ms from [step] to [last]: [mark] lights the step's cell
 * and [refresh] redraws the board; after the last step [onStop] runs.
 */
fun Handler.runLight(step: Int, last: Int, refresh: MutableLiveData<Boolean>, mark: (Int) -> Unit, onStop: () -> Unit) {
    mark(step)
    refresh.value = true
    if (step < last) {
        // Each step posts the next, so a run from 0 to 19 makes twenty marks over 1.52 s; clearing
        // the handler's callbacks stops it and skips onStop.
        postDelayed({ runLight(step + 1, last, refresh, mark, onStop) }, 80)
    } else {
        onStop()
    }
}
