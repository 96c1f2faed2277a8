package unnamed

import androidx.lifecycle.MutableLiveData

/** Set to true when a page asks, on leaving, for the interstitial that the screen below shows. */
object AdEventHub {
    val adTrigger = MutableLiveData<Boolean>()
}

object AdShownEvents {
    /**
     * Returns adTrigger itself, so posting to either reaches the same observers.
     */
    fun shownLiveData() = AdEventHub.adTrigger
}
