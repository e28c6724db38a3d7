package welratec.trakzee.widget

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import welratec.trakzee.R

abstract class BaseActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : Activity() {
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun bindToolBar() = setActionBar(binding.root.requireViewById(R.id.toolbar))
    fun displayHomeButton() = actionBar!!.setDisplayHomeAsUpEnabled(true)
    fun setToolbarTitle(title: String) = actionBar!!.setTitle(title)

    // The back arrow
    override fun onNavigateUp() = true.also { finish() }
}
