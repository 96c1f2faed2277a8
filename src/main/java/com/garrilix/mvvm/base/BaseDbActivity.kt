package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * An activity with a view model and a data-bound layout. The layout is [layoutId], or, when that is 0, the
 * layout of the binding class given as the second type argument.
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A subclass that overrides layoutId skips the reflection below.
        mDatabind = if (layoutId() != 0) {
            DataBindingUtil.setContentView(this, layoutId())
        } else {
            inflateBindingWithGeneric<DB>(layoutInflater, null).also { setContentView(it.root) }
        }
        // Set so that LiveData used in the layout follows this screen's lifecycle.
        mDatabind.lifecycleOwner = this
        // The view model class is the first type argument. It is made after the layout and before
        // initView.
        mViewModel = ViewModelProvider(this)[genericClass<VM>(0)]
        // initView runs before createObserver, so observers find the views already set up.
        initView(savedInstanceState)
        createObserver()
    }
}
