/*
 * Lists the extras of the Intent that opened it, one per line.
 */
package welratec.trakzee.main.tooltip

import welratec.trakzee.widget.ExtrasActivity

class SingleVehicleActivity : ExtrasActivity()
