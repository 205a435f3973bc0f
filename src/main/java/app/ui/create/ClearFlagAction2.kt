/*
 * A no-argument callback that, when invoked, sets the shared visibility state to false.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

internal class ClearFlagAction2(
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
