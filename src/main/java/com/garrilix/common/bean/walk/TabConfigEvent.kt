package com.garrilix.common.bean.walk

/** Asks for the tabs' configuration again. */
class TabConfigEvent
