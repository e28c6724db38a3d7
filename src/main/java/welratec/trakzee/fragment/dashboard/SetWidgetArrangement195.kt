package welratec.trakzee.fragment.dashboard

// No-op callback used while arranging dashboard widgets
internal object SetWidgetArrangement195 : () -> Unit {
    /**
     * One object serves every caller; invoking it does nothing.
     */
    override fun invoke() {}
}
