package welratec.trakzee.fragment.dashboard

// No-op callback used while arranging dashboard widgets
internal object SetWidgetArrangement226 : () -> Unit {
    /**
     * Invoking this has no effect and returns immediately.
     */
    override fun invoke() {}
}
