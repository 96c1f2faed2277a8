/*
 * Carries one isShow flag, fixed when the event is built.
 */
package com.garrilix.common.event

class MainGuideEvent(val isShow: Boolean)
