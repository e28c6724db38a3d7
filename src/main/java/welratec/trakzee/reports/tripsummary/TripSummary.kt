/*
 * Shows the trip summary report through the base report fragment and reuses the temperature-trip
 * filter dialog for its filters. A fetch starts from initViews for single-company users or from
 * onFilterApply. It passes the calFrom/calTo calendars, the chosen vehicle ids, mAction and the
 * trip-calculation id to the view model. From the filter, only the vehicle and trip-calculation
 * ids are kept; company and branch ids are not used here.
 */
package welratec.trakzee.reports.tripsummary

import android.content.Intent

import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import com.welratec.report.overview.model.TitleItem

import welratec.trakzee.R
import welratec.trakzee.adapter.card.TripSummaryCardAdapter
import welratec.trakzee.extra.Utility
import welratec.trakzee.models.Header
import welratec.trakzee.models.TripSummaryItem
import welratec.trakzee.reports.BaseReportFragment
import welratec.trakzee.widget.filter.reportfilter.FilterDialogTemperatureTrip
import welratec.trakzee.widget.filter.reportfilter.FilterDialogTemperatureTrip.FilterClickIntegration

class TripSummary : BaseReportFragment<TripSummaryItem>(),
    FilterClickIntegration {

    /**
     * Null until a filter is applied, so a single-company user's first fetch passes null vehicle
     * ids.
     */
    private var sVehicleIds: String? = null
    private var tripCalculationId = "0"
    override fun initViews() {
        // Other users must apply the filter before any data is requested; their fetch then runs
        // from onFilterApply.
        if (Utility.isSingleCompanyUser()) {
            getApiDataFromServer()
        } else {
            mFilterDialog?.show()
        }
    }

    override fun getCardReportShimmerLayout(): Pair<Int, Int> = Pair(R.layout.lay_trip_summary_card_shimmer_item,6)

    override fun getSummaryScreenId(): String = "1374"

    override fun getDetailScreenId(): String = "1362"

    override fun getFirebaseScreenName(): String = "trip_summary"

    override fun getReportScreenType(): String = "Overview"

    override fun getReportTitle(): String = requireActivity().getString(R.string.TRIP_SUMMARY)

    override fun getTableViewCornerText(): String = requireActivity().getString(R.string.master_object)

    override fun getExportReportTitle(): String = requireActivity().getString(R.string.trip_summary)

    override fun getReportTitleItems(headers: List<Header>): ArrayList<TitleItem> {
        return TripSummaryItem.getTitleItems(requireActivity(), headers)
    }

    override fun getTableAdapter(
        fixTableLayout: FixTableLayout,
        titleItems: ArrayList<TitleItem>,
        bottomTextItems: ArrayList<TitleItem>,
        cornerText: String
    ): BaseTableAdapter<TripSummaryItem> {
        return BaseTableAdapter(fixTableLayout, titleItems, bottomTextItems, cornerText)
    }

    override fun getCardAdapter(): TripSummaryCardAdapter {
        return TripSummaryCardAdapter()
    }

    override fun getFilterDialog() = FilterDialogTemperatureTrip(requireActivity(), this)

    override fun onItemClick(item: TripSummaryItem) {
        // The fetch passes Calendar objects, but these extras carry the range as epoch
        // milliseconds.
        startActivity(Intent(activity, TripDetailActivity::class.java)
            .putExtra("tripSummaryData", item)
            .putExtra("from", calFrom.time.time)
            .putExtra("to", calTo.time.time)
            .putExtra("tripCalculationFor", tripCalculationId)
            .putExtra("datePosition", mSelectionPosition)
        )
        // Runs only after the detail activity has been started.
        helper.setSubAction("")
    }

    override fun getApiDataFromServer() {
        super.getApiDataFromServer()
        mBaseReportViewModel.getTripSummaryData(calFrom, calTo, sVehicleIds, mAction, tripCalculationId)
    }

    override fun onFilterApply(
        companyIds: String,
        branchIds: String,
        vehicleIds: String,
        tripCalculationId: String
    ) {
        sVehicleIds = vehicleIds
        this.tripCalculationId = tripCalculationId
        // Asks the activity to rebuild its options menu now that the filter has changed.
        requireActivity().invalidateOptionsMenu()
        // mAction is set before the fetch, so this request and any later ones are sent with
        // "Filter".
        mAction = "Filter"
        getApiDataFromServer()
        logFirebaseAppFeaturesEvent("report_filter", getFirebaseScreenName())
    }
}
