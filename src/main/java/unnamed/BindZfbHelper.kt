package unnamed

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.event.BindZfbEvent
import org.greenrobot.eventbus.EventBus

interface BindZfbListener {
    fun onBindZfbFail(msg: String?)
    fun onBindZfbSuccess()
}

/** The bind's answers under the names the random withdraw uses. */
interface BindCallback : BindZfbListener {
    fun onBindFail(msg: String?)
    fun onBindSuccess()

    /**
     * Forwards to the withdraw's names, so implementers write only those two.
     */
    override fun onBindZfbFail(msg: String?) = onBindFail(msg)
    override fun onBindZfbSuccess() = onBindSuccess()
}

/** Binds the user's Alipay account for withdraws: Alipay's auth code, then the server's bind with it. */
class BindZfbHelper(private val activity: FragmentActivity?, private val listener: BindZfbListener) {
    fun bindZfb(scene: BindZfbEvent.BindZfbScene) {
        // Without an activity nothing happens and the listener is never told.
        val activity = activity ?: return
        alipayAuth(activity, "user/bind_zfb", {
            // The event is posted before the listener hears of success.
            EventBus.getDefault().post(BindZfbEvent(scene))
            listener.onBindZfbSuccess()
        }, listener::onBindZfbFail)
    }
}
