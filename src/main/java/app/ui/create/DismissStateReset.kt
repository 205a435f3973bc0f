/*
 * A callback that hides the view by setting the visibility state to false and clears the selected
 * id to null.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

class DismissStateReset(
    val isVisibleState: MutableState<Boolean>,
    val selectedIdState: MutableState<Long?>,
) : Function0<Unit> {

    override fun invoke() {
        isVisibleState.value = false
        selectedIdState.value = null
    }
}
