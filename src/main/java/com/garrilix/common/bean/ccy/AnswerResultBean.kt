package com.garrilix.common.bean.ccy

/** The answer to a submitted question: the progress of the two goals, and whether the challenge is over. */
class AnswerResultBean {
    var isFinishCg = false
    var withdraw_rate_start = 0
    var withdraw_rate_end = 0
    var level_rate_start = 0
    var level_rate_end = 0
    var isQuestion_red_record = false
    var level_video_switch = 0
}
