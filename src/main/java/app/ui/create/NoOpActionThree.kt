/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.ui.create

private object NoOpActionThree : () -> Unit {
    override fun invoke() {
    }
}
