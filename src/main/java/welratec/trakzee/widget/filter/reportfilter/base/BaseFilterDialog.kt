/*
 * Base of the report filter dialogs: a trip_calculations spinner above a multiple-choice vehicle
 * list that subclasses fill, and an Apply button that calls onApply, after which AlertDialog
 * dismisses itself.
 */
package welratec.trakzee.widget.filter.reportfilter.base

import android.app.*
import android.widget.*
import welratec.trakzee.R

abstract class BaseFilterDialog(activity: Activity) : AlertDialog(activity) {
    val vehicleList = ListView(activity).apply { choiceMode = ListView.CHOICE_MODE_MULTIPLE }
    val tripCalculation = Spinner(activity).apply {
        adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.resources.getStringArray(R.array.trip_calculations))
    }

    init {
        setView(LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; addView(tripCalculation); addView(vehicleList) })
        setButton(BUTTON_POSITIVE, "Apply") { _, _ -> onApply() }
    }

    abstract fun onApply()
}
