package com.garrilix.common.bean.qcjb

class AnswerSignInBean {
    /** The week's sign-in: the energy of each day, and whether today's is taken. */
    class Result {
        /**
         * Boxed: null when unset, which is distinct from false.
         */
        var signed_finish: Boolean? = null
        var daily_gold: MutableList<Daily_gold>? = null

        /** status: 1 taken, 0 not yet; today marks the day to take. */
        class Daily_gold {
            /**
             * A label string, unlike SignInDataHomeBean's numeric day.
             */
            var day: String? = null
            var gold = 0
            var status = 0
            var today = false
        }
    }
}
