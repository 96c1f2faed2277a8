// Stand-in for hjq's shape views: a LinearLayout whose shape comes from its background.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Shape attributes are ignored here, unlike hjq's view, which draws them.
 */
class ShapeLinearLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
