/*
 * View binding for the report detail layout: inflate builds it without a parent, and the
 * constructor at once finds panelTableView and wraps that FixTableLayout, throwing if the layout
 * lacks the id.
 */
package welratec.trakzee.databinding

import android.view.*
import androidx.viewbinding.ViewBinding
import com.welratec.report.overview.FixTableLayout
import welratec.trakzee.R

class ActivityBaseReportDetailBinding(private val rootView: View) : ViewBinding {
    val panelTableView = LayTableViewBinding(rootView.requireViewById(R.id.panelTableView))
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityBaseReportDetailBinding(inflater.inflate(R.layout.activity_base_report_detail, null))
    }
}

class LayTableViewBinding(val fixTableLayout: FixTableLayout) : ViewBinding {
    override fun getRoot() = fixTableLayout
}
