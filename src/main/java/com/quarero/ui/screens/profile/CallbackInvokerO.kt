/*
 * Calling an instance passes the stored action to the invoker function.
 */
package com.quarero.ui.screens.profile

class CallbackInvokerO(
    private val invoker: (() -> Unit) -> Unit,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        invoker.invoke(action)
    }
}
