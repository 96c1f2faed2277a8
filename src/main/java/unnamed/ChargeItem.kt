package unnamed

import androidx.annotation.DrawableRes

/** One cell of the charging page's grid. */
data class ChargeItem(val title: String, var content: String, @DrawableRes var iconRes: Int)
