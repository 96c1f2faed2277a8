package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.RedPacketBean
import com.garrilix.common.network.NetworkRequest
import unnamed.RequestCallback

/** Claims the new user's red packet; the backend credits its gold. */
class NewUserRedPacketModel(private val callback: RequestCallback<RedPacketBean?>) {
    /**
     * The bean passed to [callback] may be null, as the callback's type allows.
     */
    fun request(userId: String) =
        NetworkRequest.with(this).post("user/new_red", mapOf("user_id" to userId), RedPacketBean::class.java, callback)
}
