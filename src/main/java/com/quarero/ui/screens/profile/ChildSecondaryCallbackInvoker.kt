/*
 * Invoking it passes callback to action, in the same way as ChildCallbackInvoker.
 */
package com.quarero.ui.screens.profile

class ChildSecondaryCallbackInvoker(
    val action: (() -> Unit) -> Unit,
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() = action(callback)
}
