package welratec.trakzee.fragment.dashboard

// No-op callback used while arranging dashboard widgets
internal object SetWidgetArrangement192 : () -> Unit {
    /**
     * Calling this does nothing, so it is safe to repeat.
     */
    override fun invoke() {}
}
