package com.garrilix.common.bean.walk

/** The home list's video task; [Data.remain_time] is the seconds left before the next video. */
class VideoTaskInfo(val data: Data?) {
    /**
     * remain_time is a var, so it can be lowered in place without a new Data.
     */
    class Data(val title: String, val gold: Int, var remain_time: Int)
}
