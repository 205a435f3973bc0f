/*
 * Wraps a no-argument action so that each invoke of the wrapper runs it once.
 */
package app.subscription

import kotlin.jvm.internal.Lambda

private class ClickInvoker(private val action: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        action()
    }
}
