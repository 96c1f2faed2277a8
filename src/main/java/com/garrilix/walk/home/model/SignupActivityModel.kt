/*
 * Posts an empty body to activity/signup and passes the parsed Result, which may be null, to the
 * callback given at construction.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.network.NetworkRequest
import unnamed.RequestCallback

/** Signs the user up for the limited-time activity. */
class SignupActivityModel(private val callback: RequestCallback<SignupActivityBean.Result?>) {
    fun request() = NetworkRequest.with(this).post("activity/signup", emptyMap(), SignupActivityBean.Result::class.java, callback)
}
