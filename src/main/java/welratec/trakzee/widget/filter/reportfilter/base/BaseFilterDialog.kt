package welratec.trakzee.widget.filter.reportfilter.base

import android.app.*
import android.widget.*
import welratec.trakzee.R

// The vehicles to choose from and the trip calculation; Apply hands the choice on and closes the dialog
abstract class BaseFilterDialog(activity: Activity) : Dialog(activity) {
    val vehicleList = ListView(activity).apply { choiceMode = ListView.CHOICE_MODE_MULTIPLE }
    val tripCalculation = Spinner(activity).apply {
        adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.resources.getStringArray(R.array.trip_calculations))
    }

    init {
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(vehicleList, -1, 480)
            addView(tripCalculation)
            addView(Button(activity).apply { text = "Apply"; setOnClickListener { onApply(); dismiss() } })
        })
    }

    abstract fun onApply()
}
