package com.garrilix.common.event

/** What a task or a WeChat request is for; its name is the position that answers are matched by. */
enum class TaskType {
    WECHAT, WECHAT_LOGIN
}
