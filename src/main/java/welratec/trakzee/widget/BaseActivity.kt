/*
 * BaseActivity builds its binding on first use through the passed factory and makes its root the
 * content in onCreate. bindToolBar needs R.id.toolbar in that root, and the title helpers throw
 * while no action bar is set.
 */
package welratec.trakzee.widget

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import welratec.trakzee.R

abstract class BaseActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : Activity() {
    val binding by lazy { inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    fun bindToolBar() = setActionBar(binding.root.requireViewById(R.id.toolbar))
    fun displayHomeButton() = actionBar!!.setDisplayHomeAsUpEnabled(true)
    fun setToolbarTitle(title: String) = actionBar!!.setTitle(title)

    override fun onNavigateUp() = true.also { finish() }
}

open class ExtrasActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without extras the text is null, so the view shows nothing.
        setContentView(TextView(this).apply { text = intent.extras?.run { keySet().sorted().joinToString("\n") { "$it: ${get(it)}" } } })
    }
}
