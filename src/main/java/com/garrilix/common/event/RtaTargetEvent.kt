package com.garrilix.common.event

/** The guide hands over to the RTA check; only a target event starts it. */
class RtaTargetEvent(private val target: Boolean = true) {
    /**
     * Defaults to true; an event built with false does not start the check.
     */
    fun isTarget(): Boolean = target
}
