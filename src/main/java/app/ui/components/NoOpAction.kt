package app.ui.components

// A no-op action object class
internal object NoOpAction : Function0<Unit> {
    /**
     * Shared single instance used where an action is required but nothing should happen.
     */
    override fun invoke() {
        // No operation
    }
}
