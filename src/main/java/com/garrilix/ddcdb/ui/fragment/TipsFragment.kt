/*
 * Shows the tips from TipsInfo.getTips() as swipeable pages with a row of dots beneath them that
 * marks the current page. initView sets the pager adapter, registers a page callback, builds one
 * TextView dot per tip and then highlights the first dot. The callback recolours the dots on each
 * page change. Each page is a StringFragment that gets its TipsInfo as a Parcelable argument and
 * shows its title and content. Pages and dots are counted from separate getTips() calls, so they
 * line up only while both calls give lists of the same size.
 */
package com.garrilix.ddcdb.ui.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.garrilix.ddcdb.R
import com.garrilix.ddcdb.bean.TipsInfo
import com.garrilix.ddcdb.databinding.FragmentTipsBinding
import com.garrilix.ddcdb.databinding.FragmentTipsContentBinding
import com.garrilix.mvvm.base.BaseDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class TipsFragment : BaseDbFragment<BaseViewModel, FragmentTipsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

        // 1. 设置 ViewPager2 的适配器
        mDatabind.viewPager.adapter = TipsPagerAdapter(this, TipsInfo.getTips())

        // 2. 监听左滑右滑，切换圆点指示器
        mDatabind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Changing the page is the only thing that recolours the dots after start-up.
                updateIndicator(position)
            }
        })

        // 3. 初始化指示器（添加 dots）
        addIndicatorDots()
        // The dots must be added first, because updateIndicator recolours only the children that
        // already exist. With no dots, this call changes nothing.
        updateIndicator(0)
    }


    // 添加圆点指示器（纯代码动态生成）
    private fun addIndicatorDots() {
        // This makes one dot per tip, so the dot at index i stands for pager page i.
        for (i in TipsInfo.getTips().indices) {
            val dot = android.widget.TextView(mActivity).apply {
                text = "•" // 圆点符号
                textSize = SizeUtils.dp2px(10f).toFloat()
                setTextColor(resources.getColor(R.color.color_FED4A6))
            }
            mDatabind.indicatorLayout.addView(dot)
        }
    }

    // 更新指示器选中状态
    private fun updateIndicator(position: Int) {
        // The dot whose index matches position gets color_F46700 and every other dot gets
        // color_FED4A6. A position past the last dot leaves all of them unselected.
        for (i in 0 until mDatabind.indicatorLayout.childCount) {
            val dot = mDatabind.indicatorLayout.getChildAt(i) as android.widget.TextView
            dot.setTextColor(
                resources.getColor(
                    if (i == position) R.color.color_F46700 else R.color.color_FED4A6
                )
            )
        }
    }

    // 适配器：返回对应的 Fragment
    // Pages are this fragment's children, so they go and come back with its view.
    class TipsPagerAdapter(fragment: Fragment,private val data : List<TipsInfo>) :
        androidx.viewpager2.adapter.FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            // The page count follows the list passed in, and an empty list gives no pages.
            return data.size
        }

        override fun createFragment(position: Int): Fragment {
            // 根据位置返回不同的 StringFragment
            return StringFragment.newInstance(data[position])
        }
    }

    // StringFragment：显示传入的提示信息
    class StringFragment : BaseDbFragment<BaseViewModel, FragmentTipsContentBinding>() {

        companion object {
            /**
             * The tip is stored under "arg_string", the same key initView reads, so both places
             * must change together.
             */
            fun newInstance(tip: TipsInfo): StringFragment {
                val fragment = StringFragment()
                val args = Bundle().apply {
                    putParcelable("arg_string", tip)
                }
                fragment.arguments = args
                return fragment
            }
        }

        override fun initView(savedInstanceState: Bundle?) {
            // If the arguments or the key are missing, tip is null and the title and content keep
            // their layout defaults.
            val tip = arguments?.getParcelable<TipsInfo>("arg_string")
            tip?.let {
                mDatabind.tvTipsTitle.text = it.title
                mDatabind.tvTipsContent.text = it.content
            }
        }
    }
}
