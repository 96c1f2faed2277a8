package com.garrilix.common.bean.qcjb

class DailyTaskResultBean {
    /** The daily tasks' progress; xjdrwtx is the cash-withdraw task. */
    data class Result(val xjdrwtx: Task? = null)

    data class Task(val finish_num: Int = 0, val need_num: Int = 0, val is_tx: Boolean = false)
}
