/*
 * Adapts a callback into a no-argument function that, when invoked, passes the callback to action.
 */
package com.quarero.ui.screens.profile

class ChildCallbackInvoker(val action: (() -> Unit) -> Unit, val callback: () -> Unit) : () -> Unit {
    override fun invoke() = action(callback)
}
