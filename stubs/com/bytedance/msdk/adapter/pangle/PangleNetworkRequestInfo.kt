// Stand-in for the GroMore ad SDK (com.bytedance.msdk): the fallback network a splash load names.
package com.bytedance.msdk.adapter.pangle

class PangleNetworkRequestInfo(val appId: String, val ritId: String)
