package com.garrilix.common.bean.qcjb

/** The limited-time activity's sign-up; [Result.bm_is_success] is "0" when it failed. */
class SignupActivityBean {
    /**
     * A failure shows only as the string "0"; null is not that value.
     */
    class Result(val bm_is_success: String?)
}
