// Stand-in for hjq's shape views: a ConstraintLayout whose shape comes from its background.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Shape attributes are ignored here, unlike hjq's view, which draws them.
 */
class ShapeConstraintLayout(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs)
