/*
 * Hint views for the guide overlay. Each subclass fixes one line of text, which TextGuideComponent
 * shows as white 16sp text.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component

/** A guide's hint: a line of text under its target. */
open class TextGuideComponent(private val hint: String) : Component {
    /**
     * A new TextView is built on every call, so a component can be shown more than once.
     */
    override fun getView(inflater: LayoutInflater): View = TextView(inflater.context).apply {
        text = hint
        setTextColor(Color.WHITE)
        textSize = 16f
    }
}

class SignGuideComponent : TextGuideComponent("每日签到，领取能量")

class AdPassGuideComponent : TextGuideComponent("看视频，快速过关")

class LotteryGuideComponent : TextGuideComponent("抽奖赢能量")

class FastPassGuideComponent : TextGuideComponent("点这里，一键通关")
