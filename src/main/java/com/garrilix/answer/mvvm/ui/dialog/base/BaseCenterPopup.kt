package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/** The app's centred popup. */
open class BaseCenterPopup(context: Context) : CenterPopupView(context)
