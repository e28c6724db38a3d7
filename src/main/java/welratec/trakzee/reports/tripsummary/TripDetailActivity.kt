/*
 * Subclasses ExtrasActivity with an empty body, adding no members or overrides.
 */
package welratec.trakzee.reports.tripsummary

import welratec.trakzee.widget.ExtrasActivity

class TripDetailActivity : ExtrasActivity()
