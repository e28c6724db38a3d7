/*
 * Hosts one report fragment, the temperature trip one when the boolean extra temperatureTrip is
 * set. It is added only on first creation, since after recreation the fragment manager restores
 * the previous one.
 */
package welratec.trakzee.main

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import welratec.trakzee.reports.temperaturetrip.TemperatureTripSummary
import welratec.trakzee.reports.tripsummary.TripSummary

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val report = if (intent.getBooleanExtra("temperatureTrip", false)) TemperatureTripSummary() else TripSummary()
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, report).commit()
    }
}
