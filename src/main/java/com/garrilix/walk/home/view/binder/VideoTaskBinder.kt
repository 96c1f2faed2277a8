package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.VideoTaskInfo

/** The video task, with the seconds left before the next video or the gold it pays. */
class VideoTaskBinder : HomeRowBinder<VideoTaskInfo>() {
    override fun title(item: VideoTaskInfo) = item.data?.title.orEmpty()

    /**
     * Without data both title and action are empty, which hides the action.
     */
    override fun action(item: VideoTaskInfo) = item.data?.run { if (remain_time > 0) "${remain_time}秒后可看" else "+${gold}金币" }.orEmpty()
}
