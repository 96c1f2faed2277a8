/*
 * Base class for data-binding dialog fragments that pairs each dialog with a ViewModel and a
 * delayed, one-time hookup to network-state updates. onCreateView styles the window as a
 * full-width, non-cancellable dialog over a dimmed transparent background and inflates the
 * binding. onViewCreated then builds the ViewModel and calls initView, initData and createObserver
 * in that order, so all three can use mDatabind and mViewModel. Each onResume may post
 * lazyLoadData, which subscribes to network changes and clears isLazy so later resumes skip it.
 * The dismissal paths cancel the stored request first.
 */
package com.ralrolio.common_business.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import org.greenrobot.eventbus.EventBus
import unnamed.Request

abstract class BaseDialogFragmentNew<VM : BaseViewModel, DB : ViewDataBinding> : DialogFragment(){
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    private var result :Any? = null
    /**
     * 请求
     */
    private var request:Request? = null

    /**
     * Never changed here, so onDismiss always reaches super.onDismiss unless a subclass overrides
     * isDismissAble to return true.
     */
    private var dismissAble = false

    /**
     * Stores the result, cancels any request, then dismisses allowing state loss so the call also
     * works after the host has saved its state; any exception is only printed.
     */
    open fun dismissWithResult(result:Any? = null){
        this.result = result
        request?.cancel()
        try {
            dismissAllowingStateLoss()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private val mHandler = Handler()

    /**
     * 是否需要懒加载
     */
    private var isLazy = true

    /**
     *  控制位置
     */
    private var gravity: Int = Gravity.CENTER


    abstract fun layoutId(): Int

    /**
     * 创建 ViewModel
     */
    private fun createViewModel(): VM {
        // getVmClazz resolves the VM class from this subclass's generic arguments, and the
        // provider scopes the instance to this fragment.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view so that the network subscription is made again for it.
        isLazy = true
        mViewModel = createViewModel()
        initView(savedInstanceState)
        initData()
        createObserver()

    }


    open fun initData() {
    }

    open fun initView(savedInstanceState: Bundle?) {

    }

    open fun createObserver() {}

    open fun onNetworkStateChanged(netState: NetState) {}


    override fun onResume() {
        super.onResume()
        onVisible()
    }

    /**
     * 延迟加载
     */
    open fun lazyLoadTime(): Long {
        return 300
    }

    private fun onVisible() {
        // Inside onResume the fragment's lifecycle has not yet reached RESUMED, so this check
        // passes on each resume while isLazy is still true; lazyLoadTime sets the delay, 300 ms by
        // default.
        if (lifecycle.currentState === Lifecycle.State.STARTED && isLazy) {
            mHandler?.postDelayed({ lazyLoadData() }, lazyLoadTime())
        }
    }

    /**
     * 开始查询网络连接状态
     */
    private fun lazyLoadData() {
        //开始监听网络连接状态
        if (isActivityGone()){
            return
        }
        NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(this) { netState ->
            //不是懒加载的时候才会回调网络状态改变
            if (!isLazy)
                onNetworkStateChanged(netState)
        }

        isLazy = false
    }

    open fun isActivityGone():Boolean{
        return activity == null || activity!!.isFinishing || activity!!.isDestroyed || !isAdded || isDetached
    }

    open fun isDismissAble():Boolean{
        return dismissAble
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!isDismissAble()){
            super.onDismiss(dialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE,0)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        if (activity != null && window != null) {
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            val attr = window.attributes
            attr.gravity = gravity
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            window.setDimAmount(0.82f)
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attr
        }

        mDatabind = DataBindingUtil.inflate<DB>(
            inflater, layoutId(), container, false
        ).apply {
            lifecycleOwner = this@BaseDialogFragmentNew
        }
        return mDatabind.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending lazyLoadData post so it cannot run after the fragment is destroyed.
        mHandler?.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun dismiss() {
        request?.cancel()
        super.dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Queues a removal of this fragment ahead of the add transaction in super.show, so an
            // instance shown again is not added twice; exceptions from either step are only
            // printed.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        }catch (exp:Exception){
            exp.printStackTrace()
        }
    }
}
