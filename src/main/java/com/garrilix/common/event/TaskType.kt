package com.garrilix.common.event

/** The kinds of task a reward is asked for. */
object TaskType {
    const val RED_ENVELOPE = 3001
    const val signTask = 3002
}
