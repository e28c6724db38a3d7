package welratec.trakzee.widget.filter.reportfilter.base

import android.app.*
import android.view.View
import welratec.trakzee.R

abstract class BaseFilterDialog(activity: Activity) : Dialog(activity) {
    init {
        setContentView(R.layout.dialog_filter)
        requireViewById<View>(R.id.apply).setOnClickListener { onApply(); dismiss() }
    }

    abstract fun onApply()
}
