/*
 * Keeps process-wide state in Constants, with helpers that read it. openDashboardTable passes its
 * table through Constants.table rather than the Intent, so the started screen must read that
 * field.
 */
package welratec.trakzee.extra

import android.app.Activity
import android.content.*
import welratec.trakzee.R
import welratec.trakzee.fragment.dashboard.DashboardTableActivity
import welratec.trakzee.models.Table
import java.net.URL

object Constants {
    var table: Table? = null

    // The signed-in user's data, where the sign-in keeps it
    var companyCount = 1
    val labels = HashMap<String, String>()
}

object Utility {
    fun openDashboardTable(activity: Activity, table: Table?, type: String) {
        Constants.table = table
        activity.startActivity(Intent(activity, DashboardTableActivity::class.java))
    }

    fun getLanguageWiseLabel(id: String, default: String) = Constants.labels[id] ?: default

    fun isSingleCompanyUser() = Constants.companyCount == 1

    /**
     * Blocks until the whole body is read, so callers run it on a worker thread; a body
     * "1\tKA01\n2\tKA02" becomes [[1, KA01], [2, KA02]].
     */
    fun getServerData(context: Context, path: String) = URL(context.getString(R.string.server_url) + path).readText().lines().map { it.split("\t") }
}
