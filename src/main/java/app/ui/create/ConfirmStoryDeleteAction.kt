/*
 * Confirms a pending story deletion by closing the dialog, then passing the story marked for
 * deletion, with the view model, to StoryVoiceLaunchAction.
 */
package app.ui.create

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarero.ui.screens.create.CreateViewModel
import kotlin.jvm.internal.Lambda

internal class ConfirmStoryDeleteAction(
    private val model: CreateViewModel,
    private val visibleState: MutableState<Boolean>,
    private val uiState: State<CreateUiState>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
        // When storyToDelete is null, nothing is launched and the call only closes the dialog.
        uiState.value.storyToDelete?.let { StoryVoiceLaunchAction(model, it)() }
    }
}
