/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.ui.create

private object NoOpActionOne : () -> Unit {
    override fun invoke() {
    }
}
