package com.garrilix.common.bean

/** The red-envelope rain home: the chances left and the tasks that give more. */
class RedHomeInfoBean(val shengYuNum: Int = 0, val taskList: TaskList? = null) {
    /**
     * The two texts of the task list, empty by default.
     */
    class TaskList(val textOne: String = "", val textTwo: String = "")
}
