package com.garrilix.common.bean.ccy

/** A question: its idioms on the board and the keys to fill them. */
class QuestionsBean {
    var id = 0
    /**
     * Boxed, so it stays null unless the question carries a count.
     */
    var question_num: Int? = null
    /**
     * Stays null unless filled, so readers check it before walking the board.
     */
    var idiom: MutableList<IdiomCharsBean>? = null
    var answer_str: List<String>? = null
}
