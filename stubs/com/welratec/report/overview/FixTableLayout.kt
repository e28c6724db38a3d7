// Stand-in for the report table library's table (the maker's, not served): titles, then rows led by their vertical header
package com.welratec.report.overview

import android.content.Context
import android.util.AttributeSet
import android.widget.*

class FixTableLayout(context: Context, attrs: AttributeSet?) : TableLayout(context, attrs) {
    private var verticalHeaderTextColor = 0xFF000000.toInt()

    fun setVerticalHeaderTextColor(color: Int) {
        verticalHeaderTextColor = color
    }

    fun setRows(titles: List<String>, rows: List<List<String>>, onCellClick: (Int, Int) -> Unit) {
        removeAllViews()
        for ((r, cells) in (listOf(titles) + rows).withIndex()) addView(TableRow(context).apply {
            for ((c, text) in cells.withIndex()) addView(TextView(context).apply {
                this.text = text
                setPadding(16, 8, 16, 8)
                if (r > 0) setOnClickListener { onCellClick(r - 1, c) }
                if (r > 0 && c == 0) setTextColor(verticalHeaderTextColor)
            })
        })
    }
}
