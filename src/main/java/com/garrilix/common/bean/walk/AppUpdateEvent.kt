/*
 * Carries an update flag and a message, both fixed once built.
 */
package com.garrilix.common.bean.walk

class AppUpdateEvent(val isUpdate: Boolean, val msg: String)
