/*
 * Keeps at most one daily sign-in reminder in the device calendar, found by its fixed title, and
 * reports each change through EventBus. request needs both calendar permissions; when either is
 * missing it only asks for them and returns, so the caller must call request again after the
 * grant. Once granted, it deletes every event with the title, then, when enabling, inserts a
 * repeating event into the first listed calendar (or a local one it creates) with an alert at
 * start time, and posts whether one was added. isEnabled answers by querying for that title. The
 * class keeps no state of its own, so the shared instance and new instances behave alike.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garrilix.common.event.CalendarRemindEvent
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.TimeZone

/**
 * The daily sign-in reminder in the phone's calendar: a repeating event with an alert. Each change is reported as a
 * CalendarRemindEvent; without the calendar permission it is asked for first, and the user switches again.
 */
class RewardAdHelper {

    /** Adds ([enable]) or removes the reminder; [requestCode] is the permission request's. */
    fun request(requestCode: Int, activity: Activity?, fragment: Fragment?, enable: Boolean) {
        // A null activity ends the call at once, with no permission request and no event posted.
        activity ?: return
        // No CalendarRemindEvent is posted on this path; the grant result goes to the fragment's
        // or the activity's permission callback with requestCode.
        if (!isGranted(activity)) {
            if (fragment != null) fragment.requestPermissions(PERMISSIONS, requestCode)
            else ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode)
            return
        }
        val resolver = activity.contentResolver
        // Removes earlier copies with this title in any calendar, so enabling twice leaves a
        // single series, and disabling is just this delete.
        resolver.delete(Events.CONTENT_URI, "${Events.TITLE} = ?", arrayOf(TITLE))
        var added = false
        if (enable) {
            // Tomorrow at 09:00 local time, with seconds and milliseconds kept from now: a call at
            // 15:42:10 on the 3rd starts at 09:00:10 on the 4th.
            val start = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, 9)
                set(Calendar.MINUTE, 0)
            }.timeInMillis
            val event = resolver.insert(Events.CONTENT_URI, ContentValues().apply {
                put(Events.CALENDAR_ID, calendarId(activity))
                put(Events.TITLE, TITLE)
                put(Events.DESCRIPTION, "今天的签到奖励还没领取，快去签到吧")
                put(Events.DTSTART, start)
                // A recurring event is given a DURATION instead of an end time; here ten minutes
                // each day, for seven days, so the 4th through the 10th in the example above.
                put(Events.DURATION, "PT10M")
                put(Events.RRULE, "FREQ=DAILY;COUNT=7")
                put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            })
            // A failed insert returns null; then no reminder is added and added stays false.
            if (event != null) {
                resolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
                    // The new event's id is the last path segment of the URI the insert returned.
                    put(Reminders.EVENT_ID, event.lastPathSegment?.toLong())
                    // Zero minutes means the alert fires at the start time itself.
                    put(Reminders.MINUTES, 0)
                    put(Reminders.METHOD, Reminders.METHOD_ALERT)
                })
                // Only the event insert decides this; the result of the reminder insert is not
                // checked.
                added = true
            }
        }
        // Posted on both the enable and disable paths; false after a disable or a failed insert.
        EventBus.getDefault().post(CalendarRemindEvent(added))
    }

    /** The first calendar of the phone, or one made for the app when it has none. */
    private fun calendarId(context: Context): Long {
        // Returns the _ID of the first row the provider lists, whatever account owns it.
        context.contentResolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)?.use {
            if (it.moveToFirst()) return it.getLong(0)
        }
        // The provider lets a local calendar be created only through a sync-adapter URI that
        // carries the account name and type.
        val uri = Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build()
        // If the insert fails or its id does not parse, calendar id 1 is used.
        return context.contentResolver.insert(uri, ContentValues().apply {
            put(Calendars.ACCOUNT_NAME, ACCOUNT)
            put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(Calendars.NAME, ACCOUNT)
            put(Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT)
            put(Calendars.OWNER_ACCOUNT, ACCOUNT)
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.VISIBLE, 1)
        })?.lastPathSegment?.toLongOrNull() ?: 1L
    }

    /** Whether the reminder is in the calendar. */
    fun isEnabled(context: Context?): Boolean {
        // Without a context or either permission, answers false without querying.
        if (context == null || !isGranted(context)) return false
        // A null cursor counts as not enabled; any matching row, in any calendar, counts as
        // enabled.
        return context.contentResolver.query(Events.CONTENT_URI, arrayOf(Events._ID), "${Events.TITLE} = ?", arrayOf(TITLE), null)
            ?.use { it.count > 0 } ?: false
    }

    /**
     * True only when every entry in PERMISSIONS is granted.
     */
    private fun isGranted(context: Context) =
        PERMISSIONS.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    companion object {
        /**
         * Created on first use and shared afterwards.
         */
        val instance by lazy { RewardAdHelper() }
        private const val TITLE = "签到领现金"
        private const val ACCOUNT = "签到提醒"
        private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    }
}
