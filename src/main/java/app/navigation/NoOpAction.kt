/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package app.navigation

object NoOpAction : () -> Unit {
    override fun invoke() {
        /*no-op*/
    }
}
