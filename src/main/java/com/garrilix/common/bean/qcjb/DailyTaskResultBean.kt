package com.garrilix.common.bean.qcjb

class DailyTaskResultBean {
    /** The daily withdraw tasks: [xjdrwtx] counts the lottery's cash withdrawals, [cgrwtx] the quiz's levels. */
    class Result(var xjdrwtx: Task? = null, var cgrwtx: Task? = null)

    /**
     * JvmName moves the getter to isTx so that it doesn't clash on the JVM with the function
     * is_tx(); Java callers see both.
     */
    class Task(var finish_num: Int = 0, var need_num: Int = 0, @get:JvmName("isTx") var is_tx: Boolean = false) {
        fun is_tx() = is_tx
    }
}
