package com.garrilix.common.bean.walk

/** A divider between the home list's groups. */
class HomeMeDivider
