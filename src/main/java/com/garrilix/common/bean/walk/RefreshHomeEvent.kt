/*
 * Has no fields; its companion defines only the POSITION_NINE_LOTTERY constant.
 */
package com.garrilix.common.bean.walk

class RefreshHomeEvent {
    companion object {
        const val POSITION_NINE_LOTTERY = 2
    }
}
