package app.voice.ui

/** Shared no-op `() -> Unit`. */
object NoopCallback : () -> Unit {
    /**
     * Does nothing; shared so callers can pass a stable, non-allocating callback.
     */
    override fun invoke() {}
}
