package com.garrilix.common.event

/** What an ad or a task is for; a rewarded ad brings it back as its ContinueEvent's position. */
object TaskType {
    /**
     * Distinct values from 10001 up. EventPosition and PositionConstant alias this object, so a
     * value added here shows under all three names.
     */
    const val LIST = 10001
    const val NEW_USER_RED_PACKET = 10002
    const val RED_ENVELOPE = 10003
    const val TASK_CLICK = 10004
    const val TASK_NOT_CLICK = 10005
    const val WECHAT = 10006
    const val WECHAT_LOGIN = 10007
    const val signTask = 10008
    const val SIGN_IN_REWARD_VIDEO = 10009
    const val SIGN_IN_PHONE_VERIFY = 10010
    const val USER_WALLET = 10011
    const val WITHDRAW_REWARD_VIDEO = 10012
}

typealias EventPosition = TaskType

typealias PositionConstant = TaskType
