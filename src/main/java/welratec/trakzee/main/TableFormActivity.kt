/*
 * Shows the extras of its starting Intent as sorted key: value lines.
 */
package welratec.trakzee.main

import welratec.trakzee.widget.ExtrasActivity

class TableFormActivity : ExtrasActivity()
