/*
 * Hosts one WallpaperListFragment in R.id.content, handing it the launching intent's extras as
 * arguments.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.fragment.WallpaperListFragment

class WallpaperListActivity : BaseFragmentActivity() {

    private var wallpaperListFragment: WallpaperListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        showWallpaperFragment()
    }

    /**
     * The fragment is reused if already created, and its arguments are replaced with the current
     * extras.
     */
    private fun showWallpaperFragment() {
        if (wallpaperListFragment == null) {
            wallpaperListFragment = WallpaperListFragment()
        }
        if (intent != null) {
            wallpaperListFragment?.arguments = intent?.extras
        }
        showFragment(wallpaperListFragment, R.id.content)
    }
}
