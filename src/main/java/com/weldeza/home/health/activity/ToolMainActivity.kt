package com.weldeza.home.health.activity

/**
 * The name that tool_activity_main's binding gives the main tool screen; that screen is ToolHWMainActivity,
 * whose binding (ActivityToolHwMainBinding) extends the one of tool_activity_main.
 */
object ToolMainActivity {
    /** The click handlers of tool_activity_main, which binds none. */
    class ClickProxy
}
