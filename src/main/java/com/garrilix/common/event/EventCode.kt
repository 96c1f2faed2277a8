package com.garrilix.common.event

/** What a rewarded ad of the quiz was watched for, sent back as the ContinueEvent's code. */
object EventCode {
    /**
     * Values 1-3 stay apart from TaskType's 10001-10012, which arrive in the same ContinueEvent
     * field.
     */
    const val VIDEO_REWARD = 1
    const val OPEN_RED_PACK = 2
    const val AD_PASS = 3
}
