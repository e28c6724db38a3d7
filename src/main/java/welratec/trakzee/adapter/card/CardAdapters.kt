package welratec.trakzee.adapter.card

import android.view.*
import android.widget.*
import com.welratec.report.overview.model.*
import welratec.trakzee.models.*

abstract class BaseCardAdapter<T : RowItem> : BaseAdapter() {
    var items = listOf<T>()
    var titles = arrayListOf<TitleItem>()

    override fun getCount() = items.size
    override fun getItem(position: Int) = items[position]
    override fun getItemId(position: Int) = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = TextView(parent.context).apply {
        val cells = items[position].cells
        text = titles.withIndex().joinToString("", cells[0]) { (i, title) -> "\n${title.title}: ${cells[i + 1]}" }
        setPadding(32, 24, 32, 24)
    }
}

class TripSummaryCardAdapter : BaseCardAdapter<TripSummaryItem>()

class TemperatureTripSummaryCardAdapter : BaseCardAdapter<TemperatureTripSummaryItem>()
