/*
 * Wraps a no-argument lambda in a class that simply invokes it.
 */
package app.subscription

private class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() { action() }
}
