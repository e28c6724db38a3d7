package welratec.trakzee.extra

import welratec.trakzee.models.Table

object Constants {
    var table: Table? = null

    // The signed-in user's data, where the sign-in keeps it
    var companyCount = 1
    val labels = HashMap<String, String>()
}
