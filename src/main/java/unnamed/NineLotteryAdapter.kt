/*
 * Builds each cell in code as a centred TextView, with no layout file. Selected cells are white on
 * red and the others dark on beige. Moving the lit cell during a draw means changing isSelected in
 * the list and then calling notifyDataSetChanged.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrilix.common.bean.ZfbLotteryData

/** The Alipay lottery's cells, the one the draw is passing lit up. */
class NineLotteryAdapter(private val context: Context?, private val list: MutableList<ZfbLotteryData>) : BaseAdapter() {
    override fun getCount() = list.size

    override fun getItem(position: Int) = list[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Only a TextView is reused; any other recycled view is replaced by a new cell 80dp high.
        val cell = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            height = 80f.dp
        }
        cell.text = list[position].name
        // Both colours are set on every call, since a recycled cell may still carry the other
        // state.
        cell.setTextColor(if (list[position].isSelected) Color.WHITE else Color.parseColor("#333333"))
        cell.setBackgroundColor(Color.parseColor(if (list[position].isSelected) "#F73F33" else "#FED4A6"))
        return cell
    }
}
