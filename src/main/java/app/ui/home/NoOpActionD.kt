/*
 * A singleton zero-argument callback that does nothing; it can serve as an empty handler.
 */
package app.ui.home

internal object NoOpActionD : (() -> Unit) {
    override fun invoke() = Unit
}
