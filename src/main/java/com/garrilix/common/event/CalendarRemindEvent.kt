package com.garrilix.common.event

/** The sign-in reminder was added to ([isEnabled]) or removed from the calendar. */
class CalendarRemindEvent(val isEnabled: Boolean)
