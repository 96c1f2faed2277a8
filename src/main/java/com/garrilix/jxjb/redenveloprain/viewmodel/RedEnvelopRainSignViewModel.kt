package com.garrilix.jxjb.redenveloprain.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.RedHomeInfoBean
import com.garrilix.common.bean.RedSignInfoBean
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback

/** The red-envelope rain sign-up: the sign-up's amount, and the way on to the rain while chances are left. */
class RedEnvelopRainSignViewModel : BaseViewModel() {
    private val signInfo = MutableLiveData<RedSignInfoBean>()
    /**
     * LiveData keeps its last value, so an observer that subscribes again sees the last true
     * again.
     */
    private val navigate = MutableLiveData<Boolean>()
    /**
     * Null until fetchData succeeds, and runTask does nothing until then.
     */
    private var homeInfo: RedHomeInfoBean? = null

    fun signInInfo(): LiveData<RedSignInfoBean> = signInfo

    fun navigateEvent(): LiveData<Boolean> = navigate

    /** Signs up in [signType] (1 or 2); the server answers the amount it gave. */
    fun requestSign(signType: String) = NetworkRequest.with(this).post("red/sign", mapOf("sign_type" to signType),
        RedSignInfoBean::class.java, RequestCallback<RedSignInfoBean>({ signInfo.value = it }, { ToastUtils.show(it) }))

    /** Loads the rain's chances, which [runTask] needs. */
    fun fetchData() = NetworkRequest.with(this).post("red/home", emptyMap(), RedHomeInfoBean::class.java,
        RequestCallback<RedHomeInfoBean>({ homeInfo = it }, { ToastUtils.show(it) }))

    /** Goes on to the rain if a chance is left. */
    fun runTask(activity: Activity, type: Int) {
        val info = homeInfo ?: return
        // When no chance is left, a toast is shown and there is no navigation.
        if (info.shengYuNum > 0) navigate.value = true else ToastUtils.show("红包雨机会已用完")
    }
}
