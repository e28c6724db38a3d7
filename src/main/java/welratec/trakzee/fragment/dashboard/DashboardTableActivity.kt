/*
 * Displays the table held in the shared Constants.table in a fixed-header table view, with the
 * toolbar titled from its main header. onCreate turns the column headers into title items, gives
 * the rows to the adapter, and routes cell clicks to one of four screens: a nested table, a form,
 * a single vehicle, or a map. Constants.table must be set before this screen starts. If it is
 * null, no table, click handling or toolbar is set up.
 */
package welratec.trakzee.fragment.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.welratec.report.overview.model.TitleItem
import welratec.trakzee.R
import welratec.trakzee.databinding.ActivityBaseReportDetailBinding
import welratec.trakzee.extra.Constants
import welratec.trakzee.extra.Utility
import welratec.trakzee.main.TableFormActivity
import welratec.trakzee.main.tooltip.SingleVehicleActivity
import welratec.trakzee.models.AlertDetailCardItem
import welratec.trakzee.models.LiveTrackingModel
import welratec.trakzee.models.Table
import welratec.trakzee.reports.alert.AlertDetailMapActivity
import welratec.trakzee.widget.BaseActivity
import welratec.trakzee.widget.dashboard.adapter.BaseDashboardTableAdapter

class DashboardTableActivity : BaseActivity<ActivityBaseReportDetailBinding>(ActivityBaseReportDetailBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.panelTableView.root.visibility = View.VISIBLE
        binding.panelTableView.fixTableLayout.setVerticalHeaderTextColor(
            ContextCompat.getColor(
                this,
                R.color.colorThemeFont
            )
        )
        Constants.table?.let { table ->
            val headerList = getHeader(table)
            if (headerList.isNotEmpty() && table.tableData.isNotEmpty()) {
                val adapter = BaseDashboardTableAdapter(binding.panelTableView.fixTableLayout, headerList)
                // Rows are shown only when the header count equals the width of the first row, and
                // only that row is checked. For example, three headers with a four-cell first row
                // give an empty table.
                if (headerList.size == table.tableData[0].size) {
                    adapter.addData(table.tableData)
                } else {
                    adapter.addData(arrayListOf())
                }
                // The flags are checked in order: openTable wins over openForm, and only when both
                // are false does the cell's clickability matter.
                adapter.setOnCellClick { cellType, table, tableData, openTable, openForm, formData ->
                    if (openTable) {
                        Utility.openDashboardTable(this@DashboardTableActivity, table, "1")
                    } else if (openForm) {
                        startActivity(Intent(this, TableFormActivity::class.java).putExtra("tableFormData", formData))
                    } else {
                        if (tableData.isClickable) {
                            // No location but a vehicle id: open the vehicle instead of the map
                            if (tableData.lat == 0.0 && tableData.lng == 0.0 && tableData.id != 0) {
                                val model = LiveTrackingModel()
                                model.vehicleNumber = tableData.value
                                model.vehicleId = tableData.id
                                startActivity(
                                    Intent(this, SingleVehicleActivity::class.java).putExtra(
                                        "openTooltipModel", model
                                    )
                                )
                            } else {
                                // This branch is also taken when the cell has a vehicle id of 0
                                // and no coordinates, so a map opens at 0,0 with the cell value as
                                // its location.
                                val item = AlertDetailCardItem()
                                item.location = tableData.value
                                item.lat = tableData.lat
                                item.lng = tableData.lng
                                startActivity(
                                    Intent(this@DashboardTableActivity, AlertDetailMapActivity::class.java).putExtra(
                                        "alertData", item
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // The toolbar is set up whenever a table exists, even when nothing was added to the
            // adapter.
            bindToolBar()
            displayHomeButton()
            setToolbarTitle(Utility.getLanguageWiseLabel("3015", table.mainHeader))
        }
    }

    /**
     * Returns an empty list for a null table or null or empty column headers, which makes onCreate
     * skip the adapter.
     */
    private fun getHeader(table: Table?): ArrayList<TitleItem> {
        val list = arrayListOf<TitleItem>()
        table?.columnHeader?.takeIf { it.isNotEmpty() }?.let { headers ->
            headers.forEach { header ->
                list.add(TitleItem(header))
            }
        }
        return list
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared table is cleared only when the screen is finishing. A recreation, such as
        // after rotation, still finds it.
        if (isFinishing) Constants.table = null
    }
}
