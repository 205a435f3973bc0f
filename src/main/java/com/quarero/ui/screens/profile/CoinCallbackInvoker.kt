/*
 * Wraps a callback so that invoking it forwards that callback to action.
 */
package com.quarero.ui.screens.profile

class CoinCallbackInvoker(val action: (() -> Unit) -> Unit, val callback: () -> Unit) : () -> Unit {
    override fun invoke() = action(callback)
}
