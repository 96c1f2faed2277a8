package com.garrilix.common.bean

/** What the caught envelopes of a rain hold, in yuan. */
class RedFallPackageBean(val red: String? = null)
