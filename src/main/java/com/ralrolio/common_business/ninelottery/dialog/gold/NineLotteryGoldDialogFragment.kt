/*
 * Shows the gold a draw won and ends every path through close(), which dismisses the dialog and
 * reports back. setGoldData must run before the view is created, because onViewCreated reads the
 * gold and did it stores. The double button appears only when GoldDialogAdHelper allows it for
 * did, and its callback closes the dialog whether it succeeds or fails. A finished reward video
 * credits the reward through GoldRequest and then closes the same way.
 */
package com.ralrolio.common_business.ninelottery.dialog.gold

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrilix.common.bean.GoldBean
import com.ralrolio.common_business.R
import unnamed.AdParams
import unnamed.GoldRequest
import unnamed.HomeViewCallback
import unnamed.HttpCallback
import unnamed.UserManager

/** The gold a draw won; its double button doubles it through an ad when the task [did] allows. */
class NineLotteryGoldDialogFragment : BaseNineLotteryDialogFragment() {
    private var gold: String? = null
    /**
     * Task id handed to GoldDialogAdHelper to decide whether the double button shows and what it
     * requests.
     */
    private var did = ""
    private var title = ""
    /**
     * Receives the stored title and true from close(); unset means nothing is reported.
     */
    private var onDismiss: ((String?, Boolean) -> Unit)? = null

    fun setGoldData(gold: String?, position: Int, isDouble: Boolean, title: String, did: String) {
        this.gold = gold
        this.title = title
        this.did = did
    }

    fun setOnGoldDialogDismiss(listener: (String?, Boolean) -> Unit) {
        onDismiss = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_nine_lottery_gold, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val goldTv = view.findViewById<TextView>(R.id.goldTv)
        goldTv.text = "+${gold}金币"
        val doubleTv = view.findViewById<View>(R.id.doubleTv)
        doubleTv.visibility = if (GoldDialogAdHelper.isDoubleBtnEnabled(did)) View.VISIBLE else View.GONE
        doubleTv.setOnClickListener {
            GoldDialogAdHelper.clickDoubleBtn(this, did, object : HomeViewCallback {
                override fun onGoldReceived(goldBean: GoldBean, msg: String) = close()
                override fun onError(msg: String) = close()
            })
        }
        view.findViewById<View>(R.id.closeIv).setOnClickListener {
            // Leaving without doubling first asks the helper for its ad, then closes at once
            // without waiting for that ad.
            GoldDialogAdHelper.showNotClickDoubleBtnAd(this)
            close()
        }
    }

    override fun onRewardVideoDone(param: AdParams) {
        // An ad with no did sends no request, and nothing here closes the dialog.
        if (param.did.isEmpty()) return
        GoldRequest(object : HttpCallback<GoldBean> {
            override fun onSuccess(bean: GoldBean?, code: Int) = close()
            override fun onFailure(errMsg: String, code: Int) = close()
        }).execute(UserManager.getInstance().userId, param.did, "")
    }

    /** The gold was credited with the draw, so it counts as taken however the dialog closes. */
    private fun close() {
        // Late ad or network callbacks that arrive after the fragment has left its activity
        // neither dismiss nor report.
        if (!isAdded) return
        dismissAllowingStateLoss()
        onDismiss?.invoke(title, true)
    }

    companion object {
        fun newInstance() = NineLotteryGoldDialogFragment()
    }
}
