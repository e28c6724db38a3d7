package welratec.trakzee.fragment.dashboard

// No-op callback used while arranging dashboard widgets
internal object SetWidgetArrangement182 : () -> Unit {
    /**
     * A single shared instance; invoking it changes no state.
     */
    override fun invoke() {}
}
