package unnamed

import com.garrilix.common.bean.tx.WechatBean

/** The login page's side of a WeChat login. */
interface LoginView {
    /**
     * Success can carry null data, so implementers must check it.
     */
    fun onWechatLoginSuccess(data: WechatBean?)
    fun onWechatLoginFailed(msg: String)
}
