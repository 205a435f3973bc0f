/*
 * A click action that writes false into visibleState, so Compose readers of that state recompose.
 */
package app.story.ui

import androidx.compose.runtime.MutableState

class ResetStateAction(
    val visibleState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
    }
}
