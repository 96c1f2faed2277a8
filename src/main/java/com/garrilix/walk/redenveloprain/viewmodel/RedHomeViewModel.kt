package com.garrilix.walk.redenveloprain.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.OldRedFallInfoBean
import com.garrilix.common.bean.RedFallPackageBean
import com.garrilix.common.bean.RedHomeInfoBean
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback

/** The red-envelope rain: the chances left, the tasks that give more, and one rain from start to payout. */
class RedHomeViewModel : BaseViewModel() {
    /**
     * Both loadHomeInfo and doTask write here, so the page redraws from whichever reply comes
     * last.
     */
    private val homeInfo = MutableLiveData<RedHomeInfoBean>()
    /**
     * Nullable because startRain passes a null reply on, which means no chance is left. Observers
     * must handle null.
     */
    private val rainInfo = MutableLiveData<OldRedFallInfoBean?>()
    private val rainResult = MutableLiveData<RedFallPackageBean>()

    fun homeInfoLiveData(): LiveData<RedHomeInfoBean> = homeInfo

    fun rainInfoLiveData(): LiveData<OldRedFallInfoBean?> = rainInfo

    fun rainResultLiveData(): LiveData<RedFallPackageBean> = rainResult

    fun loadHomeInfo() = post("red/home", emptyMap(), RedHomeInfoBean::class.java) { data: RedHomeInfoBean -> homeInfo.value = data }

    /** Does a task of [type]; the server gives a chance for it while the day's tasks last. */
    fun doTask(activity: Activity, type: Int) =
        post("red/task", mapOf("type" to type), RedHomeInfoBean::class.java) { data: RedHomeInfoBean -> homeInfo.value = data }

    /** Starts a rain, using up a chance; null when none is left. */
    fun startRain() = post("red/start", emptyMap(), OldRedFallInfoBean::class.java) { data: OldRedFallInfoBean? -> rainInfo.value = data }

    /** Pays out the [count] envelopes caught in the rain. */
    fun finishRain(rainId: String, count: Int) =
        post("red/finish", mapOf("rain_id" to rainId, "count" to count), RedFallPackageBean::class.java) { data: RedFallPackageBean -> rainResult.value = data }

    /**
     * The reply is parsed into type and handed to onData as T. Nothing here checks that the two
     * agree. On failure, onData is not called and the message is only shown as a toast.
     */
    private fun <T> post(path: String, params: Map<String, Any?>, type: Class<*>, onData: (T) -> Unit) =
        NetworkRequest.with(this).post(path, params, type, RequestCallback(onData) { ToastUtils.show(it) })
}
