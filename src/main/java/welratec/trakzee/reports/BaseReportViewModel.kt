package welratec.trakzee.reports

import android.app.Application
import androidx.lifecycle.*
import com.welratec.report.overview.model.RowItem
import org.json.JSONObject
import welratec.trakzee.extra.Utility
import welratec.trakzee.models.*
import java.util.Calendar
import kotlin.concurrent.thread

class BaseReportViewModel(application: Application) : AndroidViewModel(application) {
    val report = MutableLiveData<Result<Pair<List<Header>, List<RowItem>>>>()

    fun getTripSummaryData(from: Calendar, to: Calendar, vehicleIds: String?, action: String, tripCalculationId: String) =
        load("tripSummary?action=$action", from.timeInMillis, to.timeInMillis, vehicleIds.orEmpty(), tripCalculationId, ::TripSummaryItem)

    fun getTemperatureTripSummary(screenId: String, vehicleId: String, from: Long, to: Long, tripCalculationId: String) =
        load("temperatureTripSummary?screenId=$screenId", from, to, vehicleId, tripCalculationId, ::TemperatureTripSummaryItem)

    private fun load(path: String, from: Long, to: Long, vehicleIds: String, tripCalculationId: String, item: (Int, List<String>) -> RowItem) = thread {
        report.postValue(runCatching {
            val json = Utility.getServerData(getApplication(), "$path&from=$from&to=$to&vehicleIds=$vehicleIds&tripCalculation=$tripCalculationId")
            fun <R> list(name: String, of: (JSONObject) -> R) = (json as JSONObject).getJSONArray(name).let { a -> List(a.length()) { of(a.getJSONObject(it)) } }
            val headers = list("headers", ::Header)
            headers to list("rows") { row -> item(row.getInt("vehicleId"), listOf(row.getString("vehicleNumber")) + headers.map { row.getString(it.id) }) }
        })
    }
}
