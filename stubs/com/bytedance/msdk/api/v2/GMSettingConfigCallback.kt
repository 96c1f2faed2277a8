// Stand-in for the GroMore ad SDK (com.bytedance.msdk): told once the SDK's settings have arrived.
package com.bytedance.msdk.api.v2

fun interface GMSettingConfigCallback {
    fun configLoad()
}
