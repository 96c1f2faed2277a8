package com.garrilix.common.bean.walk

/** The home list's daily tasks. */
class HomeTask(val data: DataBean?) {
    /**
     * list may be null. Each countdown is a var, so a row can lower it in place.
     */
    class DataBean(val list: List<ListBean>?) {
        /** A task; [countdown] is the seconds left before it can be done again. */
        class ListBean(val title: String, val gold: Int, var countdown: Int)
    }
}
