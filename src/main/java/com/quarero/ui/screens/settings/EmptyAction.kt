/*
 * Shared no-op callback, used as the default onDeleted action.
 */
package com.quarero.ui.screens.settings

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
