/*
 * A class-based function object that forwards each call to the wrapped lambda.
 */
package app.subscription

private class ForwardingAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() { action() }
}
