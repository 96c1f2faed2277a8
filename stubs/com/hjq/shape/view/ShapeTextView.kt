// Stand-in for hjq's shape views: a TextView whose shape comes from its background.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shape attributes are ignored here, unlike hjq's view, which draws them.
 */
class ShapeTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
