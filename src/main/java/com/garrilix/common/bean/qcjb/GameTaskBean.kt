package com.garrilix.common.bean.qcjb

/** The game's task list of one tab. */
class GameTaskBean {
    /** [type] is the tab that the list was asked for. */
    class Result(val taskList: MutableList<TaskItemBean>? = null, var type: Int? = null) {
        /** status 0 to do, 1 to claim, 2 claimed; type says where doing it goes. */
        class TaskItemBean(val id: String? = null, val title: String? = null, val red: String? = null, val type: Int = 0, var status: Int = 0)
    }
}

/** A claimed task's cash. */
class GameTaskResultBean {
    /**
     * The cash is a string, and null when absent.
     */
    class Result(val red: String? = null)
}
