package welratec.trakzee.fragment.dashboard

// No-op callback used while arranging dashboard widgets
internal object SetWidgetArrangement172 : (Int) -> Unit {
    /**
     * The position argument is ignored and calling this has no effect.
     */
    override fun invoke(position: Int) {}
}
