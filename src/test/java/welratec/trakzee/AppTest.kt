/*
 * Robolectric tests that run the app against a local ReportServer on server_url's port, covering
 * the dashboard table, the trip summary and the temperature report's filter. Answers arrive from
 * worker threads, so checks poll with waitFor, which idles the main looper to deliver them. JUnit
 * makes a new instance per test, so each test gets its own server, stopped afterwards.
 */
package welratec.trakzee

import android.app.*
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.*
import android.widget.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import server.ReportServer
import welratec.trakzee.extra.*
import welratec.trakzee.fragment.dashboard.DashboardTableActivity
import welratec.trakzee.main.MainActivity
import welratec.trakzee.models.*
import welratec.trakzee.reports.*
import welratec.trakzee.reports.tripsummary.TripDetailActivity
import welratec.trakzee.widget.filter.reportfilter.base.BaseFilterDialog
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val server = ReportServer.start(URL(RuntimeEnvironment.getApplication().getString(R.string.server_url)).port)
    private lateinit var activity: Activity
    /**
     * Each read takes the next started Intent off the queue, or gives null when none is left.
     */
    private val started get() = shadowOf(activity).nextStartedActivity
    private val report get() = (activity as MainActivity).supportFragmentManager.fragments[0] as BaseReportFragment<*>

    @After
    fun stop() = server.stop(0)

    private fun table() = activity.requireViewById<TableLayout>(R.id.panelTableView)
    private fun cell(row: Int, column: Int) = (table().getChildAt(row) as TableRow).getChildAt(column) as TextView

    /**
     * Up to 200 tries 25 ms apart, about 5 s; on timeout it returns quietly and the caller's
     * assert fails.
     */
    private fun waitFor(done: () -> Boolean) = repeat(200) { if (!done()) Thread.sleep(25).also { shadowOf(getMainLooper()).idle() } }

    // Waits for the title and the table, cells joined by commas and rows by bars
    private fun assertShown(expected: String) {
        // The title comes first, then a space, so a table with no rows still ends in a space.
        val shown = { "${activity.actionBar!!.title} " + List(table().childCount) { r -> List((table().getChildAt(r) as TableRow).childCount) { cell(r, it).text }.joinToString(",") }.joinToString("|") }
        waitFor { shown() == expected }
        assertEquals(expected, shown())
    }

    private fun launch(companies: Int, temperature: Boolean) {
        // Constants is global, so each launch sets the company count before the activity is built.
        Constants.companyCount = companies
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("temperatureTrip", temperature)).setup().get()
    }

    private fun applyFilter(vehicle: Int, calculation: Int) = (getLatestDialog() as BaseFilterDialog).run {
        // The vehicle list fills only once the filter's background fetch is done.
        waitFor { vehicleList.adapter != null }
        vehicleList.setItemChecked(vehicle, true)
        tripCalculation.setSelection(calculation)
        getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun dashboardTableShowsTheTableAndATapOpensWhatTheCellHolds() {
        val host = Robolectric.setupActivity(Activity::class.java)
        // Row 1 holds a clickable vehicle with an id and a form; row 2 a clickable place with
        // coordinates and a nested table; row 3 plain cells.
        Utility.openDashboardTable(host, Table("Alerts", arrayListOf("Vehicle", "Form"), arrayListOf(
            arrayListOf(TableData("KA01", true, id = 7), TableData("Form", formData = hashMapOf("Driver" to "Ravi"))),
            arrayListOf(TableData("Depot", true, 1.5, 2.5), TableData("More", table = Table("Stops", arrayListOf("A", "B"), arrayListOf(arrayListOf(TableData("x")))))),
            arrayListOf(TableData("Plain"), TableData("3")))), "1")
        val screen = Robolectric.buildActivity(DashboardTableActivity::class.java, shadowOf(host).nextStartedActivity).setup().recreate()
        activity = screen.get()
        assertShown("Alerts Vehicle,Form|KA01,Form|Depot,More|Plain,3")
        assertEquals(activity.getColor(R.color.colorThemeFont), cell(1, 0).currentTextColor)
        // Taps a cell and gives the started screen's short name and its extras' values, or null if
        // nothing started.
        val opened = { r: Int, c: Int ->
            cell(r, c).performClick()
            started?.run { "${component!!.className.substringAfterLast('.')} ${extras?.run { keySet().map { get(it) } }}" }
        }
        assertEquals("SingleVehicleActivity [LiveTrackingModel(vehicleNumber=KA01, vehicleId=7)]", opened(1, 0))
        assertEquals("TableFormActivity [{Driver=Ravi}]", opened(1, 1))
        assertEquals("AlertDetailMapActivity [AlertDetailCardItem(location=Depot, lat=1.5, lng=2.5)]", opened(2, 0))
        assertEquals("DashboardTableActivity null", opened(2, 1))
        assertNull(opened(3, 1))
        // A fresh screen with an empty Intent still shows Stops, the table the last tap opened.
        activity = Robolectric.buildActivity(DashboardTableActivity::class.java, Intent()).setup().get()
        assertShown("Stops A,B")
        // Destroying the first screen is expected to clear the shared table.
        screen.apply { get().finish() }.destroy()
        assertNull(Constants.table)
    }

    @Test
    fun tripSummaryShowsASingleCompanyUserRowsAtOnceForTheChosenRange() {
        launch(1, false)
        assertShown("Trip Summary Object,Trips,Km,Minutes|KA01,2,50,75|KA02,1,54,60")
        report.onOptionsItemSelected(RoboMenuItem(2))
        assertEquals("KA01, 2, 50, 75\nKA02, 1, 54, 60", started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Id 4 is position 1, yesterday; since a request was made, placeholders appear and the
        // report refetches.
        report.onOptionsItemSelected(RoboMenuItem(4))
        assertEquals(6, activity.requireViewById<ViewGroup>(R.id.shimmer).childCount)
        assertShown("Trip Summary Object,Trips,Km,Minutes|KA02,1,20,25")
        report.onOptionsItemSelected(RoboMenuItem(1))
        activity.requireViewById<ListView>(R.id.cardList).run { assertEquals(View.VISIBLE, visibility); performItemClick(null, 0, 0) }
        val detail = Robolectric.buildActivity(TripDetailActivity::class.java, started).setup().get()
        assertEquals("datePosition: 1\nfrom: ${report.calFrom.timeInMillis}\nto: ${report.calTo.timeInMillis}\ntripCalculationFor: 0\n" +
            "tripSummaryData: TripSummaryItem(vehicleId=2, cells=[KA02, 1, 20, 25])", (detail.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text)
    }

    @Test
    fun temperatureTripAsksForTheFilterAndShowsOnlyTheChosenVehicleAndTripCalculation() {
        launch(2, true)
        // With two companies nothing loads before the filter, so only the title shows.
        assertShown("Temperature Trip Report ")
        applyFilter(1, 0)
        assertShown("Temperature Trip Report Vehicle,Trips,Min °C,Max °C|KA02,1,-18,-15")
        // Tapping any cell of a row opens that row's item.
        cell(1, 2).performClick()
        assertEquals("TemperatureTripSummaryItem(vehicleId=2, cells=[KA02, 1, -18, -15])", "${started.extras!!.get("temperatureTripSummaryData")}")
        report.onOptionsItemSelected(RoboMenuItem(0))
        // The same dialog comes back; under calculation 1 the chosen vehicle has no trips, leaving
        // only the titles.
        applyFilter(1, 1)
        assertShown("Temperature Trip Report Vehicle,Trips,Min °C,Max °C")
    }
}
