/*
 * Reads this app's integer version code from the package manager.
 */
package com.garrilix.common.utils

import me.hgj.jetpackmvvm.base.Ktx

object AppVersionUtil {
    @Suppress("DEPRECATION")
    fun getVersionCode(): Int = Ktx.app.packageManager.getPackageInfo(Ktx.app.packageName, 0).versionCode
}
