/*
 * Data for dashboard tables and report rows. A Table is a header, column titles and rows of
 * TableData; a cell may carry coordinates, an id, a nested Table or form fields, which the
 * dashboard adapter passes on so a tap can choose what to open. Report items pair a vehicle id
 * with the cells shown.
 */
package welratec.trakzee.models

import android.app.Activity
import com.welratec.report.overview.model.*
import welratec.trakzee.extra.Utility
import java.io.Serializable

class Table(var mainHeader: String = "", var columnHeader: ArrayList<String>? = null, var tableData: ArrayList<ArrayList<TableData>> = arrayListOf())

class TableData(var value: String = "", var isClickable: Boolean = false, var lat: Double = 0.0, var lng: Double = 0.0, var id: Int = 0,
                var table: Table? = null, var formData: HashMap<String, String>? = null)

data class LiveTrackingModel(var vehicleNumber: String = "", var vehicleId: Int = 0) : Serializable

data class AlertDetailCardItem(var location: String = "", var lat: Double = 0.0, var lng: Double = 0.0) : Serializable

class Header(val id: String, val name: String)

open class TitleItems {
    /**
     * Each header's id picks a stored label, with its name as the fallback.
     */
    fun getTitleItems(activity: Activity, headers: List<Header>) = ArrayList(headers.map { TitleItem(Utility.getLanguageWiseLabel(it.id, it.name)) })
}

data class TripSummaryItem(val vehicleId: Int, override val cells: List<String>) : RowItem, Serializable {
    companion object : TitleItems()
}

data class TemperatureTripSummaryItem(val vehicleId: Int, override val cells: List<String>) : RowItem, Serializable {
    companion object : TitleItems()
}
