package welratec.trakzee.fragment.dashboard

// No-op callback used while arranging dashboard widgets
internal object SetWidgetArrangement244 : (Int) -> Unit {
    /**
     * The given position is not read; the call does nothing.
     */
    override fun invoke(position: Int) {}
}
