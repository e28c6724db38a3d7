/*
 * Shows report rows as cards, each a padded TextView with the row's cells one per line. Replacing
 * items does not refresh the list, so the caller must call notifyDataSetChanged; the subclasses
 * only fix the row type.
 */
package welratec.trakzee.adapter.card

import android.view.*
import android.widget.*
import com.welratec.report.overview.model.RowItem
import welratec.trakzee.models.*

abstract class BaseCardAdapter<T : RowItem> : BaseAdapter() {
    var items = listOf<T>()

    override fun getCount() = items.size
    override fun getItem(position: Int) = items[position]
    override fun getItemId(position: Int) = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        TextView(parent.context).apply { text = items[position].cells.joinToString("\n"); setPadding(32, 24, 32, 24) }
}

class TripSummaryCardAdapter : BaseCardAdapter<TripSummaryItem>()

class TemperatureTripSummaryCardAdapter : BaseCardAdapter<TemperatureTripSummaryItem>()
