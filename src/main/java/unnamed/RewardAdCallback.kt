package unnamed

import com.garrilix.common.event.ContinueEvent
import org.greenrobot.eventbus.EventBus

/** Posts the reward of a request as a ContinueEvent, and tells the request's own listener. */
class RewardAdCallback(private val params: AdParams) : AdListener {
    constructor(builder: AdRequestBuilder) : this(builder.build())

    override fun onAdShow() {
        params.listener?.onAdShow()
    }

    override fun onAdComplete() {
        // The reward event goes out before the request's listener is told, and it is posted even
        // when there is no listener.
        EventBus.getDefault().post(ContinueEvent(params.type, params.position))
        params.listener?.onAdComplete()
    }

    override fun onAdClose() {
        params.listener?.onAdClose()
    }

    override fun onAdFail(msg: String) {
        params.listener?.onAdFail(msg)
    }
}

typealias RewardVideoAdListener = RewardAdCallback
