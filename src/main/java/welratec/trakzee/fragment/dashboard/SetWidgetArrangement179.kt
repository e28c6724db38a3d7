package welratec.trakzee.fragment.dashboard

// No-op callback used while arranging dashboard widgets
internal object SetWidgetArrangement179 : (Int) -> Unit {
    /**
     * Any position passed in is dropped without side effects.
     */
    override fun invoke(position: Int) {}
}
