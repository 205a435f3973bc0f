/*
 * Click handler that clears the shown flag, then runs the confirm callback.
 */
package app.ui.home

import androidx.compose.runtime.MutableState

internal class DismissAction(
    val onConfirm: () -> Unit,
    val showState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showState.value = false
        onConfirm()
    }
}
