package com.garrilix.common.bean.qcjb

/** The free lives taken, and the lives now. */
class TakeLivesBean {
    /**
     * Both default to 0, so a missing field reads as no lives.
     */
    class Result(val add_lives: Int = 0, val lives: Int = 0)
}
