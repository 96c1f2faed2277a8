package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.network.NetworkRequest
import com.tencent.mm.opensdk.openapi.WXAPI
import org.greenrobot.eventbus.EventBus

interface WeChatLoginView {
    fun onWxLoginSuccess(wechatBean: WechatBean)
    fun onWxLoginFail(throwable: String)
}

/** Asks WeChat to sign in for [position]: its code comes back to the screens as a BindWXEvent, a refusal to [onRefused]. */
fun requestWxCode(position: String, onRefused: (String) -> Unit) = WXAPI.sendAuth(position) { code, state ->
    if (code == null) onRefused("微信授权失败") else EventBus.getDefault().post(BindWXEvent(code, state))
}

/** Binds the user's WeChat account: WeChat's code, then the server's bind with it. */
class WeChatLoginPresenter(private val activity: Activity, private val view: WeChatLoginView) {
    /**
     * Only a refusal reaches the view here; the code itself travels as a BindWXEvent, not through
     * this presenter.
     */
    fun requestWxLogin(position: String) = requestWxCode(position) { view.onWxLoginFail(it) }

    /**
     * A server failure reaches the same onWxLoginFail as WeChat's refusal, so the view cannot tell
     * the two apart.
     */
    fun bindWxCode(code: String) = NetworkRequest.with(activity).post("user/bind_wx", mapOf("code" to code),
        WechatBean::class.java, RequestCallback<WechatBean>({ view.onWxLoginSuccess(it) }, { view.onWxLoginFail(it) }))
}
