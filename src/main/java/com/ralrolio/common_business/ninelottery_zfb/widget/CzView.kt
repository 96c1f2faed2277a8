/*
 * Shows the whole list as one text with a line break between entries, each call replacing the
 * earlier text.
 */
package com.ralrolio.common_business.ninelottery_zfb.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The user's past prizes, one a line. */
class CzView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun setCzList(list: List<String>) {
        text = list.joinToString("\n")
    }
}
