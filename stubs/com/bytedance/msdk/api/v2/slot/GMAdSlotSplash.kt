// Stand-in for the GroMore ad SDK (com.bytedance.msdk): how a splash ad is asked for.
package com.bytedance.msdk.api.v2.slot

class GMAdSlotSplash private constructor(val timeOut: Int) {
    class Builder {
        private var timeOut = 3000
        fun setImageAdSize(width: Int, height: Int) = this
        fun setSplashPreLoad(preLoad: Boolean) = this
        fun setMuted(muted: Boolean) = this
        fun setVolume(volume: Float) = this
        fun setBidNotify(bidNotify: Boolean) = this
        fun setTimeOut(timeOut: Int) = apply { this.timeOut = timeOut }
        fun setDownloadType(type: Int) = this
        fun setSplashButtonType(type: Int) = this
        fun build() = GMAdSlotSplash(timeOut)
    }
}
