// Stand-in for the GroMore ad SDK (com.bytedance.msdk): why a load or a show failed.
package com.bytedance.msdk.api

class AdError(@JvmField val code: Int, @JvmField val message: String)
