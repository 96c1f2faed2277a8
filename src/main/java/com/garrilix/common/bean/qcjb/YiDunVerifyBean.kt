package com.garrilix.common.bean.qcjb

/** The server's check of a captcha answer. */
class YiDunVerifyBean {
    /**
     * Boxed: a null result is neither a pass nor a fail.
     */
    class Result(val captcha_id: String?, val result: Boolean? = null)
}
