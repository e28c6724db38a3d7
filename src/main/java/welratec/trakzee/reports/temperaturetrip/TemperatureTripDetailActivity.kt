/*
 * Subclasses ExtrasActivity with an empty body, adding no members or overrides.
 */
package welratec.trakzee.reports.temperaturetrip

import welratec.trakzee.widget.ExtrasActivity

class TemperatureTripDetailActivity : ExtrasActivity()
