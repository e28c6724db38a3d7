/*
 * Shared core of a report screen. A view model fetches rows on a worker thread and posts a Result,
 * which the fragment observes to fill the table and the card list from one rows list, so a tap in
 * either gives the same item. getApiDataFromServer is open; its base version only shows shimmer
 * placeholders and sets requested, after which every date-range change calls it again.
 */
package welratec.trakzee.reports

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import com.google.firebase.analytics.FirebaseAnalytics
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import com.welratec.report.overview.model.*
import welratec.trakzee.R
import welratec.trakzee.adapter.card.BaseCardAdapter
import welratec.trakzee.extra.Utility
import welratec.trakzee.models.*
import welratec.trakzee.widget.filter.reportfilter.base.BaseFilterDialog
import java.util.Calendar
import java.util.Calendar.*
import kotlin.concurrent.thread

/**
 * Keeps the last Result of headers and rows; a fragment observing again after recreation is handed
 * that last answer.
 */
class BaseReportViewModel(application: Application) : AndroidViewModel(application) {
    val report = MutableLiveData<Result<Pair<List<Header>, List<RowItem>>>>()

    /**
     * Bounds go as epoch milliseconds; a null vehicleIds is sent empty.
     */
    fun getTripSummaryData(from: Calendar, to: Calendar, vehicleIds: String?, action: String, tripCalculationId: String) = load(
        "tripSummary?from=${from.timeInMillis}&to=${to.timeInMillis}&vehicleIds=${vehicleIds.orEmpty()}&action=$action&calculation=$tripCalculationId", ::TripSummaryItem)

    fun getTemperatureTripSummary(screenId: String, vehicleId: String, from: Long, to: Long, tripCalculationId: String) = load(
        "temperatureTripSummary?screenId=$screenId&vehicleIds=$vehicleId&from=$from&to=$to&calculation=$tripCalculationId", ::TemperatureTripSummaryItem)

    /**
     * Any exception, from the network or from parsing, becomes a failure Result; postValue hands
     * it to the main thread.
     */
    private fun load(query: String, item: (Int, List<String>) -> RowItem) = thread {
        report.postValue(runCatching {
            val lines = Utility.getServerData(getApplication(), query)
            // The first line holds id:name headers, so "km:Km" gives Header(km, Km); each later
            // line starts with the vehicle id, so "2\tKA02\t1" gives item(2, [KA02, 1]).
            lines[0].map { Header(it.substringBefore(":"), it.substringAfter(":")) } to lines.drop(1).map { item(it[0].toInt(), it.drop(1)) }
        })
    }
}

abstract class BaseReportFragment<T : RowItem> : Fragment(R.layout.fragment_base_report) {
    var mFilterDialog: BaseFilterDialog? = null
    lateinit var mBaseReportViewModel: BaseReportViewModel
    lateinit var calFrom: Calendar
    lateinit var calTo: Calendar
    var mSelectionPosition = 0
    var mAction = "Open"
    val helper = Helper()
    /**
     * The rows last shown; card taps and the share action index into it.
     */
    private var rows = listOf<T>()
    /**
     * Stays false until the first getApiDataFromServer call, so the range set in onViewCreated
     * fetches nothing.
     */
    private var requested = false
    private val shimmer get() = requireView().requireViewById<ViewGroup>(R.id.shimmer)

    /**
     * Extra analytics parameters copied into every logged event, so a sub_action once set stays on
     * later events.
     */
    class Helper(val event: Bundle = Bundle()) {
        fun setSubAction(subAction: String) = event.putString("sub_action", subAction)
    }

    abstract fun initViews()
    abstract fun getCardReportShimmerLayout(): Pair<Int, Int>
    abstract fun getSummaryScreenId(): String
    abstract fun getDetailScreenId(): String
    abstract fun getFirebaseScreenName(): String
    abstract fun getReportScreenType(): String
    abstract fun getFilterDialog(): BaseFilterDialog
    abstract fun getReportTitle(): String
    abstract fun getTableViewCornerText(): String
    abstract fun getExportReportTitle(): String
    abstract fun getReportTitleItems(headers: List<Header>): ArrayList<TitleItem>
    abstract fun getTableAdapter(fixTableLayout: FixTableLayout, titleItems: ArrayList<TitleItem>,
                                 bottomTextItems: ArrayList<TitleItem>, cornerText: String): BaseTableAdapter<T>
    abstract fun getCardAdapter(): BaseCardAdapter<T>
    abstract fun onItemClick(item: T)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        requireActivity().title = Utility.getLanguageWiseLabel(getSummaryScreenId(), getReportTitle())
        setDateRange(0)
        val cards = getCardAdapter()
        view.requireViewById<ListView>(R.id.cardList).apply { adapter = cards }.setOnItemClickListener { _, _, i, _ -> onItemClick(rows[i]) }
        mBaseReportViewModel = ViewModelProvider(this).get(BaseReportViewModel::class.java)
        // Tied to the view's lifecycle, so answers are not delivered while the view is stopped or
        // gone.
        mBaseReportViewModel.report.observe(viewLifecycleOwner) { answer ->
            shimmer.removeAllViews()
            answer.onSuccess { (headers, items) ->
                rows = items as List<T>
                getTableAdapter(view.requireViewById(R.id.panelTableView), getReportTitleItems(headers), arrayListOf(), getTableViewCornerText()).setItems(rows, ::onItemClick)
                cards.items = rows
                cards.notifyDataSetChanged()
            }.onFailure { Toast.makeText(context, it.toString(), Toast.LENGTH_LONG).show() }
        }
        mFilterDialog = getFilterDialog()
        initViews()
    }

    open fun getApiDataFromServer() {
        requested = true
        val (layout, count) = getCardReportShimmerLayout()
        shimmer.removeAllViews()
        repeat(count) { layoutInflater.inflate(layout, shimmer) }
    }

    // 0 today, 1 yesterday, 2 the last 7 days
    private fun setDateRange(position: Int) {
        mSelectionPosition = position
        // E.g. position 2: from is six days back at 00:00:00.000 and to is seven days later less 1
        // ms, the end of today; position 1 spans yesterday up to 23:59:59.999. A negative day
        // rolls into the prior month; positions above 2 throw.
        calFrom = Calendar.getInstance().apply { set(get(YEAR), get(MONTH), get(DATE) - listOf(0, 1, 6)[position], 0, 0, 0); set(MILLISECOND, 0) }
        calTo = (calFrom.clone() as Calendar).apply { add(DATE, listOf(1, 1, 7)[position]); add(MILLISECOND, -1) }
        if (requested) getApiDataFromServer()
    }

    /**
     * Each item's id is its index in report_menu, which onOptionsItemSelected switches on.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) =
        resources.getStringArray(R.array.report_menu).forEachIndexed { i, title -> menu.add(0, i, i, title) }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Ids 0 to 2 filter, switch views and share; ids 3 to 5 select date positions 0 to 2.
        when (item.itemId) {
            0 -> mFilterDialog?.show()
            1 -> requireView().requireViewById<ViewSwitcher>(R.id.switcher).showNext()
            // Rows are joined by newlines and cells by ", ", e.g. "KA01, 2, 50, 75".
            2 -> startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, rows.joinToString("\n") { it.cells.joinToString(", ") }), getExportReportTitle()))
            else -> setDateRange(item.itemId - 3)
        }
        return true
    }

    fun logFirebaseAppFeaturesEvent(event: String, screen: String) = FirebaseAnalytics.getInstance(requireContext()).logEvent(event,
        Bundle(helper.event).apply {
            putString("screen_name", screen)
            putString("screen_type", getReportScreenType())
        })
}
