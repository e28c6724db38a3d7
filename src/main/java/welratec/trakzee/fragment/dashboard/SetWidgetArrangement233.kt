package welratec.trakzee.fragment.dashboard

// No-op callback used while arranging dashboard widgets
internal object SetWidgetArrangement233 : () -> Unit {
    /**
     * A single shared instance whose call leaves everything unchanged.
     */
    override fun invoke() {}
}
