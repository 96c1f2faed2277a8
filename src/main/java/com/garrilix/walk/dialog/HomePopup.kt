package com.garrilix.walk.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/** A popup of the home screen: a title, an amount, a confirm button and a close button, in dialog_home_popup. */
abstract class HomePopup(activity: Activity) : CenterPopupView(activity) {
    /**
     * Both setUp and RedPacketDialogFragment need this layout to hold tvTitle, tvMoney, tvConfirm
     * and ivClose.
     */
    override fun getImplLayoutId() = R.layout.dialog_home_popup

    /** Fills the popup; [onConfirm] and [onClose] run after it is dismissed. */
    protected fun setUp(title: String, money: String, confirm: String, onConfirm: () -> Unit, onClose: () -> Unit) =
        setUpHomePopup(this, title, money, confirm, { dismiss(); onConfirm() }, { dismiss(); onClose() })
}

/** Fills [view], made from dialog_home_popup: its texts, and [onConfirm] and [onClose] on its buttons. */
fun setUpHomePopup(view: View, title: String, money: String, confirm: String, onConfirm: () -> Unit, onClose: () -> Unit) {
    // Each id must be in the inflated layout; a missing view ends in a NullPointerException here.
    view.findViewById<TextView>(R.id.tvTitle).text = title
    view.findViewById<TextView>(R.id.tvMoney).text = money
    // apply returns the same TextView, so its text and its click listener are set on one view.
    view.findViewById<TextView>(R.id.tvConfirm).apply { text = confirm }.setOnClickListener { onConfirm() }
    view.findViewById<View>(R.id.ivClose).setOnClickListener { onClose() }
}
