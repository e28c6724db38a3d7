package welratec.trakzee.fragment.dashboard

// No-op callback used while arranging dashboard widgets
internal object SetWidgetArrangement257 : () -> Unit {
    /**
     * A single shared instance; each call returns without effect.
     */
    override fun invoke() {}
}
