package com.garrilix.common.bean.walk

/** Position 10000 brings the home list back to its top. */
class HomeGuideEvent(val position: Int)
