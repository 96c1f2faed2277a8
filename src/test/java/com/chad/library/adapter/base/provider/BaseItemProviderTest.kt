/*
 * Checks that an item provider builds its holder from its layoutId and fills that holder in
 * convert. The test uses a small provider that writes each string item into the row's title. The
 * holder is made against a parent, and the test then checks that the parent holds no child, so the
 * row is inflated without being attached.
 */
package com.chad.library.adapter.base.provider

import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ddcdb.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseItemProviderTest {

    private class TitleProvider : BaseItemProvider<String>() {
        override val layoutId = R.layout.item_main
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.itemView.findViewById<TextView>(R.id.tvTitle).text = item
        }
    }

    @Test
    fun makesHoldersFromItsLayoutAndBindsThem() {
        val provider = TitleProvider()
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        val holder = provider.onCreateViewHolder(parent, 0)
        provider.convert(holder, "充电状态")
        assertEquals("充电状态", holder.itemView.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The parent stays empty because attaching rows is left to the list itself.
        assertEquals(0, parent.childCount)
    }
}
