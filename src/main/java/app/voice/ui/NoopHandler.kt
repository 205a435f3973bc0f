package app.voice.ui

/** Shared no-op `() -> Unit`. */
object NoopHandler : () -> Unit {
    /**
     * Does nothing; shared so callers can pass a stable, non-allocating callback.
     */
    override fun invoke() {}
}
