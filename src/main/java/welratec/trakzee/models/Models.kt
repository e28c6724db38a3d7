package welratec.trakzee.models

import android.app.Activity
import com.welratec.report.overview.model.*
import org.json.JSONObject
import welratec.trakzee.extra.Utility
import java.io.Serializable

class Table(var mainHeader: String = "", var columnHeader: ArrayList<String>? = null, var tableData: ArrayList<ArrayList<TableData>> = arrayListOf())

// A cell, and what a tap on it opens: a nested table, a form, a vehicle or a location
class TableData(var value: String = "", var isClickable: Boolean = false, var lat: Double = 0.0, var lng: Double = 0.0, var id: Int = 0,
                var table: Table? = null, var formData: HashMap<String, String>? = null)

data class LiveTrackingModel(var vehicleNumber: String = "", var vehicleId: Int = 0) : Serializable

data class AlertDetailCardItem(var location: String = "", var lat: Double = 0.0, var lng: Double = 0.0) : Serializable

class Header(json: JSONObject) {
    val id: String = json.getString("id")
    val name: String = json.getString("name")
}

private fun titleItems(headers: List<Header>) = ArrayList(headers.map { TitleItem(Utility.getLanguageWiseLabel(it.id, it.name)) })

// A vehicle's row: its name, then a cell a header
data class TripSummaryItem(val vehicleId: Int, override val cells: List<String>) : RowItem, Serializable {
    companion object {
        fun getTitleItems(activity: Activity, headers: List<Header>) = titleItems(headers)
    }
}

data class TemperatureTripSummaryItem(val vehicleId: Int, override val cells: List<String>) : RowItem, Serializable {
    companion object {
        fun getTitleItems(activity: Activity, headers: List<Header>) = titleItems(headers)
    }
}
