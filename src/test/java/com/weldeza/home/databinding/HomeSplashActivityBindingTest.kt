/*
 * Inflates HomeSplashActivityBinding without a parent and checks the top margins of its three
 * images in dp. It also checks that the view with id rootLayout carries a
 * LayoutStartPageBottomBinding whose own rootLayout is that same view, so the included bottom part
 * was bound in place.
 */
package com.weldeza.home.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.weldeza.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.dp

@RunWith(RobolectricTestRunner::class)
class HomeSplashActivityBindingTest {

    @Test
    fun bindsTheSplashWithItsBottomPartAndPlacesTheImages() {
        val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())
        val binding = HomeSplashActivityBinding.inflate(inflater)
        binding.executePendingBindings()

        // Reading a top margin requires each image's layout params to be margin params, or the
        // cast fails.
        fun top(view: android.view.View) = (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        assertEquals(76f.dp, top(binding.splashTopImage))
        assertEquals(438f.dp, top(binding.splashBottomImage))
        assertEquals(156f.dp, top(binding.splashBgImage))
        val bottom = binding.root.findViewById<android.view.View>(R.id.rootLayout)
        assertNotNull(androidx.databinding.DataBindingUtil.getBinding<LayoutStartPageBottomBinding>(bottom))
        assertEquals(bottom, androidx.databinding.DataBindingUtil.getBinding<LayoutStartPageBottomBinding>(bottom)!!.rootLayout)
    }
}
