package welratec.trakzee.widget.filter.reportfilter

import android.app.Activity
import android.widget.*
import org.json.JSONArray
import welratec.trakzee.R
import welratec.trakzee.extra.Utility
import welratec.trakzee.widget.filter.reportfilter.base.BaseFilterDialog
import kotlin.concurrent.thread

// The user's vehicles from the server (none chosen: all, "0") and the trip calculation
class FilterDialogTemperatureTrip(activity: Activity, private val listener: FilterClickIntegration) : BaseFilterDialog(activity) {
    interface FilterClickIntegration {
        fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String, tripCalculationId: String)
    }

    private val list = requireViewById<ListView>(R.id.vehicleList)
    private var vehicles = listOf<Pair<String, String>>()

    init {
        thread {
            val json = runCatching { Utility.getServerData(activity, "vehicles") as JSONArray }.getOrElse { JSONArray() }
            vehicles = List(json.length()) { json.getJSONObject(it).run { getString("id") to getString("name") } }
            activity.runOnUiThread { list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_multiple_choice, vehicles.map { it.second }) }
        }
    }

    override fun onApply() = listener.onFilterApply("0", "0",
        vehicles.filterIndexed { i, _ -> list.isItemChecked(i) }.joinToString(",") { it.first }.ifEmpty { "0" },
        requireViewById<Spinner>(R.id.tripCalculation).selectedItemPosition.toString())
}
