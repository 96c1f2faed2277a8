package unnamed

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean

/** What the home list hands to the screen that holds it. */
interface HomeStepListener {
    fun onPageResume()
    /**
     * Gold arrives as display text here but as an Int in onGoldReward.
     */
    fun onGoldTextUpdated(gold: String)
    fun onGoldReward(gold: Int, isSign: Boolean)
    fun onTaskBeanClick(bean: MainHeaderTaskBean)
    fun onWithdrawMoneyInfo(info: HomeWithdrawMoneyInfo)
    fun onRedEnvelopeClick()
    fun onWithdrawDialog()
    fun onFloatingWidgetClick()
    fun onThousandsPassClick()
}
