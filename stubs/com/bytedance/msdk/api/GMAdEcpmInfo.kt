// Stand-in for the GroMore ad SDK (com.bytedance.msdk): which network filled an ad, and at what price.
package com.bytedance.msdk.api

class GMAdEcpmInfo(
    val adNetworkPlatformName: String?,
    val adNetworkRitId: String?,
    val preEcpm: String?,
    val requestId: String?,
) {
    /**
     * These values are fixed here. The SDK reports the filling network's own values.
     */
    val customAdNetworkPlatformName: String? = null
    val adNetworkPlatformId: Int = 0
    val reqBiddingType: Int = 1
    val levelTag: String? = null
    val errorMsg: String? = null
}
