package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeTask
import java.util.Locale

/** A task of the [type] list (a TaskType), with the time left before it can be done again or the gold it pays. */
class TaskListBinder(private val type: Int, private val page: Int) : HomeRowBinder<HomeTask.DataBean.ListBean>() {
    override fun title(item: HomeTask.DataBean.ListBean) = item.title

    /**
     * countdown is in seconds: 125 shows as 02:05; Locale.US keeps the digits ASCII.
     */
    override fun action(item: HomeTask.DataBean.ListBean) =
        if (item.countdown > 0) String.format(Locale.US, "%02d:%02d", item.countdown / 60, item.countdown % 60)
        else "+${item.gold}金币"
}
