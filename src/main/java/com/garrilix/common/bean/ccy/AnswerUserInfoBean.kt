/*
 * Quiz user-info reply holding one QuestionIdiomBean.Live, which starts empty.
 */
package com.garrilix.common.bean.ccy

class AnswerUserInfoBean {
    var live = QuestionIdiomBean.Live()
}
