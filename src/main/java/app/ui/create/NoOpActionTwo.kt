/*
 * A shared no-argument callback whose invocation has no effect at all.
 */
package app.ui.create

private object NoOpActionTwo : () -> Unit {
    override fun invoke() {
    }
}
