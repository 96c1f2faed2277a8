package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view used for the dialogs' titles and buttons. */
class StrokeTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
