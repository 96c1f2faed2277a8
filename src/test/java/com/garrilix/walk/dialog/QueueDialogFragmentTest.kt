/*
 * Shows QueueDialogFragment over a plain AppCompatActivity with a param built in the test. It
 * checks the layout, the binding, the queue type and the full-screen height, then shows a second
 * dialog whose bindView throws and checks that the fragment is no longer added.
 */
package com.garrilix.walk.dialog

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QueueDialogFragmentTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * configure() runs before show(), so the param's layout and bindView are in place when the
     * dialog builds its view. The 7 is read back later as type.
     */
    private fun show(bind: (View) -> Unit) = QueueDialogFragment.newInstance().apply {
        configure(object : QueueDialogFragment.QueueDialogParam {
            override val layout = R.layout.dialog_red_fall_result
            override fun bindView(dialog: Dialog, view: View) = bind(view)
        }, 7)
        show(this@QueueDialogFragmentTest.activity.supportFragmentManager, "queue")
        // Idling the main looper runs the pending fragment transaction, so the dialog is showing
        // and bound when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsItsLayoutFullScreenBoundByTheParamAndDismissesWhenBindingFails() {
        val queued = show { it.findViewById<TextView>(R.id.amountText).text = "8.88" }
        assertEquals(7, queued.type)
        assertTrue(queued.dialog!!.isShowing)
        assertEquals("8.88", queued.requireView().findViewById<TextView>(R.id.amountText).text.toString())
        // The window height must be MATCH_PARENT, not the layout's wrapped height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, queued.dialog!!.window!!.attributes.height)

        // error() throws IllegalStateException inside bindView. The test asks only that the
        // fragment ends up not added, not what is shown to the user.
        val failing = show { error("no data") }
        assertFalse(failing.isAdded)
    }
}
