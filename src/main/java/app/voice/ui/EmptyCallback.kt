/*
 * Provides one shared no-op callback for any () -> Unit parameter.
 */
package app.voice.ui

/**
 * EmptyCallback — 空回调，调用时不做任何事。
 */
object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
