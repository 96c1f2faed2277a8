/*
 * Reads this app's version name from the package manager, empty when unset, and checks whether
 * another package is installed.
 */
package com.garrilix.common.utils

import android.content.Context
import me.hgj.jetpackmvvm.base.Ktx

object AppUtils {
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /**
     * Any failure of the lookup counts as not installed.
     */
    fun isPackageInstalled(packageName: String): Boolean =
        runCatching { Ktx.app.packageManager.getPackageInfo(packageName, 0) }.isSuccess
}
