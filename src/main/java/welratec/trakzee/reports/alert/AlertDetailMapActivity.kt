/*
 * Subclasses ExtrasActivity with an empty body, adding no members or overrides.
 */
package welratec.trakzee.reports.alert

import welratec.trakzee.widget.ExtrasActivity

class AlertDetailMapActivity : ExtrasActivity()
