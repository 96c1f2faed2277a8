package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.ccy.IdiomCGInfoBean

/** Shows the withdraw level ahead and the level reached; [onClose] runs once it closes. */
@SuppressLint("ViewConstructor")
class AnswerTxLevelDialog(activity: Activity, private val level: IdiomCGInfoBean.IdiomLevel, private val onClose: () -> Unit) :
    BaseCenterPopup(activity) {
    override fun getImplLayoutId() = R.layout.dialog_answer_common

    override fun initView() {
        findViewById<TextView>(R.id.titleTv).text = "第${level.getGkNum()}关可提现"
        findViewById<TextView>(R.id.contentTv).text = "${level.getWithdraMsg()}\n当前已过第${level.current_gk}关"
        findViewById<TextView>(R.id.submitTv).text = "继续闯关"
        findViewById<View>(R.id.submitTv).setOnClickListener { dismiss() }
        findViewById<View>(R.id.closeIv).setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }
}
