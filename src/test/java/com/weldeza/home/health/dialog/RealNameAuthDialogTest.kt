/*
 * Drives the real name dialog and its close dialog in XPopup popups and records what their
 * callbacks get. RealNameAuthDialog reports a code with the name and ID fields. Cancel gives 0
 * with empty strings whatever was typed, and the dialog stays open. Submit gives 1 with both
 * fields trimmed. In RealNameAuthCloseDialog only ensure_btn reports, giving 0, while each of its
 * three buttons closes it.
 */
package com.weldeza.home.health.dialog

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lxj.xpopup.XPopup
import com.weldeza.home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RealNameAuthDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun cancelReportsNothingEnteredAndSubmitReportsTheTrimmedFields() {
        val results = mutableListOf<Triple<Int, String, String>>()
        val popup = XPopup.Builder(activity).asCustom(RealNameAuthDialog(activity) { code, name, id -> results += Triple(code, name, id) }).show()
        assertEquals("*姓名：", popup.findViewById<TextView>(R.id.tvNameLabel).text.toString())
        // The spaces around both entries show that submit trims them: "  张三 " is reported as "张三".
        popup.findViewById<EditText>(R.id.etName).setText("  张三 ")
        popup.findViewById<EditText>(R.id.etIdCard).setText(" 11010519491231002X ")

        popup.findViewById<TextView>(R.id.btnCancel).performClick()
        assertTrue(popup.isShow)
        // A second passes before submit so it is not held back after cancel; the repeat submit
        // right after it is dropped, leaving one submit entry.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        popup.findViewById<TextView>(R.id.btnSubmit).performClick()
        popup.findViewById<TextView>(R.id.btnSubmit).performClick()

        assertEquals(listOf(Triple(0, "", ""), Triple(1, "张三", "11010519491231002X")), results)
    }

    @Test
    fun closeDialogConfirmReportsZeroWhileBackAndCloseOnlyDismiss() {
        val results = mutableListOf<Int>()
        // Each button gets a new popup, so all three can be checked for closing it.
        for (button in listOf(R.id.ensure_btn, R.id.close_iv, R.id.ensure_close_tv)) {
            val popup = XPopup.Builder(activity).asCustom(RealNameAuthCloseDialog(activity) { results += it }).show()
            popup.findViewById<android.view.View>(button).performClick()
            assertFalse(popup.isShow)
        }
        assertEquals(listOf(0), results)
    }
}
