/*
 * Feeds the grid from the given list: each cell shows its item's title and is marked selected when
 * the item's isSelect is true. After a draw changes isSelect, the grid shows it only once
 * notifyDataSetChanged runs.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrilix.common.bean.LotteryData
import com.ralrolio.common_business.R

/** The nine cells of the lottery grid; the cell a draw landed on is selected. */
class LotteryAdapter(private val context: Context?, private val list: List<LotteryData>) : BaseAdapter() {
    override fun getCount() = list.size
    override fun getItem(position: Int) = list[position]
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled cell is reused as it is; the title and selected state are reset below so it
        // shows nothing from its previous item.
        val view = convertView ?: parent.inflateItemView(R.layout.item_nine_lottery)
        val item = list[position]
        view.findViewById<TextView>(R.id.titleTv).text = item.title
        view.isSelected = item.isSelect
        return view
    }
}
