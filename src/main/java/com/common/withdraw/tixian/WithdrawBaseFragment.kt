package com.common.withdraw.tixian

import androidx.databinding.ViewDataBinding
import com.garrilix.mvvm.base.BaseDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** A page that withdraws through its view model. */
abstract class WithdrawBaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>() {
    /**
     * Left empty so subclasses need not override initView.
     */
    override fun initView(savedInstanceState: android.os.Bundle?) {}
}
