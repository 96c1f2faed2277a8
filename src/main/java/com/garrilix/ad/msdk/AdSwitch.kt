package com.garrilix.ad.msdk

/** The app's ad switches. */
object AdSwitch {
    /** No ads at all: the user is ad-free (a VIP). */
    var isCloseAllAd = false

    /** Ad places switched off, by their key. */
    val closedPlaces = mutableSetOf<String>()

    /** Rewarded videos for new users go through the single new presenter. */
    var useSingleNewPresenter = false

    /**
     * Returns this same object, for callers that expect a singleton getter.
     */
    fun getInstance() = this
}
