package com.garrilix.common.event

/** The home guide is done with its dialogs; the next guide step may show. */
class NextGuideEvent(val isNext: Boolean, val isShow: Boolean)
