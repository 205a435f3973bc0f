package app.voice.ui

/** Singleton no-op for `{ string -> }` callbacks. */
object NoopStringLambda : (String) -> Unit {
    /**
     * Body intentionally empty; one shared instance avoids allocating a lambda per call site.
     */
    override fun invoke(p1: String) {}
}
