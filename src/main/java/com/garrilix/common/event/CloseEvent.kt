package com.garrilix.common.event

/** A page's dialog was closed by the user. */
class CloseEvent
