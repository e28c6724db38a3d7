// Stand-in for the report table library's adapter (the maker's, not served): corner text and titles, then a row an item
package com.welratec.report.overview.adapter

import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.model.*

class BaseTableAdapter<T : RowItem>(private val layout: FixTableLayout, private val titles: ArrayList<TitleItem>, bottom: ArrayList<TitleItem>,
                                    private val corner: String) {
    fun setItems(items: List<T>, onItemClick: (T) -> Unit) =
        layout.setRows(listOf(corner) + titles.map { it.title }, items.map { it.cells }) { row, _ -> onItemClick(items[row]) }
}
