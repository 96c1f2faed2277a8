package unnamed

import android.util.Log

/** Stands in for the analytics SDK: each event is kept in a local log, as "event[:label[:value]]". */
object AnalyticsTracker {
    /**
     * log writes under a lock on this list; read it holding the same lock.
     */
    val events = mutableListOf<String>()

    /**
     * getInstance, get and instance all return this same object.
     */
    fun getInstance() = this

    fun get() = this

    fun instance() = this

    /** [category] is a page's name or a context. */
    fun track(category: Any?, event: String) = log(event)

    fun onEvent(context: Any?, event: String) = log(event)

    fun trackEvent(context: Any?, event: String, label: String? = null) = log(event, label)

    @JvmStatic
    fun trackEventWithValue(context: Any?, event: String, label: String, value: String) = log(event, label, value)

    fun onPageStart(context: Any?, page: String) = log("page_start", page)

    fun onPageEnd(context: Any?, page: String) = log("page_end", page)

    private fun log(vararg parts: String?) {
        // Null parts are dropped: trackEvent("tap") logs "tap", not "tap:null".
        val entry = parts.filterNotNull().joinToString(":")
        synchronized(events) { events += entry }
        Log.d("AnalyticsTracker", entry)
    }
}

typealias StatisticsHelper = AnalyticsTracker
