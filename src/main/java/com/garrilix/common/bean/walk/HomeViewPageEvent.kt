package com.garrilix.common.bean.walk

/** Asks the home screen to show one of its pages. */
class HomeViewPageEvent(val page: Int) {
    companion object {
        /**
         * 0 names the main page; other page values come from the caller.
         */
        const val HOME_MAIN_PAGE = 0
    }
}
