package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** A [BaseDbFragment] that loads its data once its views and observers are set up. */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>() {
    open fun initData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /** Whether the page can no longer show anything: detached, or its screen finishing. */
    fun isDead(): Boolean = !isAdded || activity?.isFinishing != false

    fun isFragmentGone() = isDead()

    fun popupBuilder() = XPopup.Builder(requireActivity())
}
