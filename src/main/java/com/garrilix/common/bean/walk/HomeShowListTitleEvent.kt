/*
 * Carries one flag, hasTask, fixed when the event is built.
 */
package com.garrilix.common.bean.walk

class HomeShowListTitleEvent(val hasTask: Boolean)
