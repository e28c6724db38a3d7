package welratec.trakzee.extra

import android.app.Activity
import android.content.*
import org.json.JSONTokener
import welratec.trakzee.R
import welratec.trakzee.fragment.dashboard.DashboardTableActivity
import welratec.trakzee.models.Table
import java.net.URL

object Utility {
    fun openDashboardTable(activity: Activity, table: Table?, type: String) {
        Constants.table = table
        activity.startActivity(Intent(activity, DashboardTableActivity::class.java))
    }

    fun getLanguageWiseLabel(id: String, default: String) = Constants.labels[id] ?: default

    fun isSingleCompanyUser() = Constants.companyCount == 1

    // Off the main thread
    fun getServerData(context: Context, path: String): Any = JSONTokener(URL(context.getString(R.string.server_url) + path).readText()).nextValue()
}
