package com.garrilix.mvvm.ext

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Shows [fragments] as the pages of this pager, in list order, all kept alive. */
fun ViewPager2.setupViewPager(activity: FragmentActivity, fragments: List<Fragment>): ViewPager2 {
    // A limit equal to the page count keeps every page's fragment created, so swiping never
    // rebuilds one. An empty list would set the limit to 0.
    offscreenPageLimit = fragments.size
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }
    return this
}

/** Long presses on the given items select nothing and show no tooltip; taps go to the bar's listener. */
fun BottomNavigationView.setupBottomNavigation(vararg itemIds: Int) {
    // Item views are looked up under the bar's first child, which must be a ViewGroup or the cast
    // throws.
    val menuView = getChildAt(0) as ViewGroup
    // Returning true consumes the long press. An id with no item view makes findViewById return
    // null, and this line throws.
    itemIds.forEach { menuView.findViewById<View>(it).setOnLongClickListener { true } }
}

/**
 * With isScroll false, nested scrolling is off, so the list scrolls only on its own and not with a
 * scrolling parent.
 */
fun RecyclerView.init(layoutManager: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>, isScroll: Boolean = true): RecyclerView {
    this.layoutManager = layoutManager
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}
