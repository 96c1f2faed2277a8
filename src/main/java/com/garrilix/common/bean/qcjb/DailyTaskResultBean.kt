package com.garrilix.common.bean.qcjb

class DailyTaskResultBean {
    class Result {
        var cgrwtx: Cgrwtx? = null
    }

    /** The daily withdraw task: levels passed of those needed, and whether it was paid. */
    class Cgrwtx {
        var finish_num: Int? = null
        var need_num: Int? = null
        var tx = false

        fun is_tx() = tx
    }
}
