/*
 * Shows the shared answer dialog with fixed play instructions, where both buttons only close it
 * because their actions are empty.
 */
package com.garrilix.answer.dialog

import android.os.Bundle
import android.view.View

/** How to play the quiz. */
class IdiomGuideDialogFragment : BaseAnswerDialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUp(view, "玩法说明", "点选空格，再从下方选字填入；\n填满所有成语即可过关，每关消耗1点能量。", "我知道了", {}, {})
    }

    companion object {
        fun newInstance() = IdiomGuideDialogFragment()
    }
}
