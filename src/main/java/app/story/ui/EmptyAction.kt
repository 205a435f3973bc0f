/*
 * Shared singleton no-op callback for places that require a handler.
 */
package app.story.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
