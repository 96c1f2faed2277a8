package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The fragment form of [BaseDbActivity]; [mActivity] is the host. */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    /**
     * Set in onAttach; reading it before then throws.
     */
    lateinit var mActivity: AppCompatActivity

    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    /** Runs once the view and its observers are set up. */
    open fun initData() {}

    /** Runs when the page is first seen. */
    open fun lazyLoadData() {}

    /**
     * Kept per instance, so a recreated fragment loads again on its own first resume.
     */
    private var isFirstResume = true

    /** Whether a dialog must not open now: the page has left its screen, or the screen is closing. */
    fun shouldSkipDialog() = !isAdded || mActivity.isFinishing

    /** Whether the page can no longer show anything: detached, or its screen finishing. */
    fun isDead(): Boolean = !isAdded || activity?.isFinishing != false

    fun isFragmentGone() = isDead()

    fun popupBuilder() = XPopup.Builder(requireActivity())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = if (layoutId() != 0) {
            // false because the fragment manager adds the root to the container, not the inflater.
            DataBindingUtil.inflate(inflater, layoutId(), container, false)
        } else {
            inflateBindingWithGeneric(inflater, container)
        }
        // The view's lifecycle, not the fragment's, so the binding stops observing when the view
        // is destroyed while the fragment lives on.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model outlives its view being recreated.
        mViewModel = ViewModelProvider(this)[genericClass<VM>(0)]
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume loads. Later resumes, such as coming back from another screen, do
        // not.
        if (isFirstResume) {
            isFirstResume = false
            lazyLoadData()
        }
    }
}
