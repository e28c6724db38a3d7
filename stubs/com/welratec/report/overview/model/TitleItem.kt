// Stand-ins for the report table library's title and row (the maker's, not served)
package com.welratec.report.overview.model

data class TitleItem(val title: String)

interface RowItem {
    val cells: List<String>
}
