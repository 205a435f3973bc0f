/*
 * Shared zero-argument function object whose invoke does nothing and returns Unit.
 */
package app.ui.player

object NoOpAction5 : (() -> Unit) { override fun invoke() {} }
