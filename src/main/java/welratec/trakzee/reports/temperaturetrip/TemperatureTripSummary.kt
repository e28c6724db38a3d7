/*
 * Shows the temperature trip report as a table or as cards by giving the base report fragment its
 * titles, screen ids, adapters and a temperature-trip filter dialog. A fetch starts from initViews
 * or from onFilterApply and reaches getApiDataFromServer, which asks the view model for the
 * summary using the stored vehicle and trip-calculation ids and the calFrom/calTo range. Filter
 * choices are kept in fields so later fetches reuse them. Tapping a row opens the detail activity
 * with the same range and trip-calculation id.
 */
package welratec.trakzee.reports.temperaturetrip

import android.content.Intent

import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import com.welratec.report.overview.model.TitleItem

import welratec.trakzee.R
import welratec.trakzee.adapter.card.TemperatureTripSummaryCardAdapter
import welratec.trakzee.extra.Utility
import welratec.trakzee.models.Header
import welratec.trakzee.models.TemperatureTripSummaryItem
import welratec.trakzee.reports.BaseReportFragment
import welratec.trakzee.widget.filter.reportfilter.FilterDialogTemperatureTrip
import welratec.trakzee.widget.filter.reportfilter.FilterDialogTemperatureTrip.FilterClickIntegration
import welratec.trakzee.widget.filter.reportfilter.base.BaseFilterDialog

class TemperatureTripSummary : BaseReportFragment<TemperatureTripSummaryItem>(),
    FilterClickIntegration {

    private var companyId = "0"
    private var branchId = "0"
    private var vehicleId = "0"
    /**
     * Sent with every fetch and passed to the detail screen; it stays "0" until a filter is
     * applied.
     */
    private var tripCalculationId = "0"
    private var action = "Open"
    override fun initViews() {
        // Single-company users fetch at once with the default "0" ids; other users must pick
        // filters first, and their fetch then runs from onFilterApply.
        if (Utility.isSingleCompanyUser()) {
            getApiDataFromServer()
        } else {
            mFilterDialog?.show()
        }
    }

    override fun getCardReportShimmerLayout(): Pair<Int, Int> = Pair(R.layout.lay_trip_summary_card_shimmer_item,6)

    override fun getSummaryScreenId(): String = "3478"

    override fun getDetailScreenId(): String = "3479"

    override fun getFirebaseScreenName(): String = "temperature_trip_summary"

    override fun getReportScreenType(): String = "Overview"

    override fun getFilterDialog(): BaseFilterDialog {
        return FilterDialogTemperatureTrip(requireActivity(), this)
    }

    override fun getReportTitle(): String = requireActivity().getString(R.string.TEMPERATURE_TRIP_REPORT)

    override fun getTableViewCornerText(): String = requireActivity().getString(R.string.master_vehicle)

    override fun getExportReportTitle(): String = requireActivity().getString(R.string.TEMPERATURE_TRIP_REPORT)

    override fun getReportTitleItems(headers: List<Header>): ArrayList<TitleItem> {
        return TemperatureTripSummaryItem.getTitleItems(requireActivity(), headers)
    }

    override fun getTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<TemperatureTripSummaryItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun getCardAdapter(): TemperatureTripSummaryCardAdapter {
        return TemperatureTripSummaryCardAdapter()
    }

    override fun onItemClick(item: TemperatureTripSummaryItem) {
        // from and to carry the range bounds as epoch milliseconds, so the detail screen receives
        // the same period and trip-calculation choice as the summary.
        startActivity(Intent(activity, TemperatureTripDetailActivity::class.java)
            .putExtra("temperatureTripSummaryData", item)
            .putExtra("datePosition", mSelectionPosition)
            .putExtra("from", calFrom.time.time)
            .putExtra("to", calTo.time.time)
            .putExtra("tripCalculationFor", tripCalculationId)
        )
    }

    override fun getApiDataFromServer() {
        super.getApiDataFromServer()
        // The base fetch step runs first; the request then sends the summary screen id with the
        // range in milliseconds.
        mBaseReportViewModel.getTemperatureTripSummary(getSummaryScreenId(), vehicleId, calFrom.timeInMillis, calTo.timeInMillis, tripCalculationId)
    }

    override fun onFilterApply(
        companyIds: String,
        branchIds: String,
        vehicleIds: String,
        tripCalculationId: String
    ) {
        companyId = companyIds
        branchId = branchIds
        vehicleId = vehicleIds
        // The explicit this is needed because the parameter has the same name and shadows the
        // field.
        this.tripCalculationId = tripCalculationId

        // Asks the activity to rebuild its options menu now that the filter has changed.
        requireActivity().invalidateOptionsMenu()

        action ="Filter"

        // The fields are set before this call, so the request uses the new vehicle and
        // trip-calculation ids; the filter event is logged after the fetch is started.
        getApiDataFromServer()
        logFirebaseAppFeaturesEvent("report_filter", getFirebaseScreenName())
    }
}
