/*
 * Gives the application context held by Ktx, read again on each access.
 */
package com.garrilix.common.app

import android.content.Context
import me.hgj.jetpackmvvm.base.Ktx

object Constants {
    val appContext: Context get() = Ktx.app
}
