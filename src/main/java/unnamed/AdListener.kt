package unnamed

/** What a shown ad reports: a completed video earns its reward. */
interface AdListener {
    fun onAdShow()
    fun onAdClose()
    fun onAdComplete()
    /**
     * Has an empty default, so implementers may ignore load failures.
     */
    fun onAdFail(msg: String) {}
}
