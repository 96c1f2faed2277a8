package com.garrilix.common.bean.qcjb

class DailyTaskResultBean {
    /** The daily withdraw tasks: [xjdrwtx] counts the lottery's cash withdrawals. */
    class Result(var xjdrwtx: Task? = null)

    class Task(var finish_num: Int = 0, var need_num: Int = 0, var is_tx: Boolean = false)
}
