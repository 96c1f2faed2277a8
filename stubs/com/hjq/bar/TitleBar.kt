// Stand-in for hjq's TitleBar: a title, and a back button on the left that reports its click.
package com.hjq.bar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class TitleBar(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var listener: OnTitleBarListener? = null
    val leftView = TextView(context).apply {
        text = "返回"
        gravity = Gravity.CENTER_VERTICAL
        setPadding(32, 0, 32, 0)
        setOnClickListener { listener?.onLeftClick(this@TitleBar) }
    }

    private val titleView = TextView(context).apply { textSize = 17f }

    /** The text in the middle of the bar. */
    var title: CharSequence
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    init {
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setOnTitleBarListener(listener: OnTitleBarListener): TitleBar {
        this.listener = listener
        return this
    }
}
