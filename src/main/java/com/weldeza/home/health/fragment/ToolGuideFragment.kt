package com.weldeza.home.health.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import com.garrilix.mvvm.base.BaseDbFragment
import com.weldeza.home.R
import com.weldeza.home.databinding.ToolFragmentGuideBinding
import com.weldeza.home.health.viewmodel.ToolGuideViewModel

/** One page of the first-run guide: the picture of its page number. */
class ToolGuideFragment : BaseDbFragment<ToolGuideViewModel, ToolFragmentGuideBinding>() {

    override fun layoutId(): Int = R.layout.tool_fragment_guide

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClickProxy(ClickProxy())
        val pictures = intArrayOf(R.mipmap.tool_guide_1, R.mipmap.tool_guide_2, R.mipmap.tool_guide_3)
        // Pages count from 1, so page 1 shows pictures[0]; a page outside 1..3, or none set
        // (getInt gives 0), throws.
        mDatabind.guideImage.setImageResource(pictures[requireArguments().getInt(ARG_PAGE) - 1])
    }

    /** The click handlers of tool_fragment_guide, which binds none. */
    class ClickProxy

    companion object {
        private const val ARG_PAGE = "page"

        /** The guide page [page], counted from 1. */
        fun newInstance(page: Int) = ToolGuideFragment().apply { arguments = bundleOf(ARG_PAGE to page) }
    }
}
