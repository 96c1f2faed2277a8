/*
 * Checks the system-settings permission dialog: it shows its question, both buttons close it, and
 * only the confirm button runs the action passed in.
 */
package com.common.setting

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.common.setting.ui.dialog.SettingPermissionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingPermissionDialogTest {

    @Test
    fun asksBeforeOpeningAndRunsTheActionOnlyOnOpen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var opened = 0
        // Cancel is tried first, so a count of 1 at the end means confirm ran the action once and
        // cancel ran it not at all.
        for (button in listOf(R.id.tv_cancel, R.id.tv_confirm)) {
            val popup = SettingPermissionDialog(activity) { opened++ }.show()
            assertEquals("是否同意修改系统设置？需要开启相关权限", popup.findViewById<TextView>(R.id.tv_content).text.toString())
            popup.findViewById<View>(button).performClick()
            assertFalse(popup.isShow)
        }
        assertEquals(1, opened)
    }
}
