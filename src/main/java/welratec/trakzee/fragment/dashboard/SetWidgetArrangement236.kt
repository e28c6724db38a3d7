package welratec.trakzee.fragment.dashboard

// No-op callback used while arranging dashboard widgets
internal object SetWidgetArrangement236 : () -> Unit {
    /**
     * Calling it any number of times has no effect.
     */
    override fun invoke() {}
}
