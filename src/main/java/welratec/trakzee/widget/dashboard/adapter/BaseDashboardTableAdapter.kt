/*
 * Shows TableData rows in a FixTableLayout under the given titles and forwards a tapped cell, its
 * nested table and its form data to the setOnCellClick listener.
 */
package welratec.trakzee.widget.dashboard.adapter

import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.model.TitleItem
import welratec.trakzee.models.*

// cellType: 0 in the first column, else 1
typealias OnCellClick = (Int, Table?, TableData, Boolean, Boolean, HashMap<String, String>?) -> Unit

class BaseDashboardTableAdapter(private val fixTableLayout: FixTableLayout, private val headers: List<TitleItem>) {
    private var onCellClick: OnCellClick? = null

    /**
     * The listener is read at tap time, so it may be set after addData; with none set, taps do
     * nothing.
     */
    fun addData(rows: List<List<TableData>>) = fixTableLayout.setRows(headers.map { it.title }, rows.map { r -> r.map { it.value } }) { r, c ->
        rows[r][c].run { onCellClick?.invoke(minOf(c, 1), table, this, table != null, formData != null, formData) }
    }

    fun setOnCellClick(listener: OnCellClick) {
        onCellClick = listener
    }
}
