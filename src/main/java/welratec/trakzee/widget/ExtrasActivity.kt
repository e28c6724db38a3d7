package welratec.trakzee.widget

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

// Shows what it was handed: each extra of its Intent on a line
open class ExtrasActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        setContentView(TextView(this).apply { text = extras.keySet().sorted().joinToString("\n") { "$it: ${extras.get(it)}" } })
    }
}
