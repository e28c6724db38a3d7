/*
 * Temperature trip filter: the vehicle list loads on a worker thread and is shown on the UI
 * thread; Apply sends the checked vehicles' ids and the trip calculation's position.
 */
package welratec.trakzee.widget.filter.reportfilter

import android.app.Activity
import android.widget.ArrayAdapter
import welratec.trakzee.extra.Utility
import welratec.trakzee.widget.filter.reportfilter.base.BaseFilterDialog
import kotlin.concurrent.thread

// None chosen is all ("0")
class FilterDialogTemperatureTrip(activity: Activity, private val listener: FilterClickIntegration) : BaseFilterDialog(activity) {
    interface FilterClickIntegration {
        fun onFilterApply(companyIds: String, branchIds: String, vehicleIds: String, tripCalculationId: String)
    }

    private var vehicles = listOf<List<String>>()

    init {
        thread {
            // A failed load counts as an empty vehicle list; each row needs an id and a name
            // field.
            vehicles = runCatching { Utility.getServerData(activity, "vehicles") }.getOrDefault(listOf())
            activity.runOnUiThread { vehicleList.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_multiple_choice, vehicles.map { it[1] }) }
        }
    }

    /**
     * E.g. rows [1, KA01] and [2, KA02] with position 1 checked send vehicleIds "2".
     */
    override fun onApply() = listener.onFilterApply("0", "0", vehicles.filterIndexed { i, _ -> vehicleList.isItemChecked(i) }
        .joinToString(",") { it[0] }.ifEmpty { "0" }, tripCalculation.selectedItemPosition.toString())
}
