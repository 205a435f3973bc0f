/*
 * Clears any shown message, builds the story selection action, then launches the coin balance
 * check in the view model's scope, which runs that action only when the check passes.
 */
package app.ui.create

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.quarero.data.model.UserStory
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.launch

private fun startBalanceCheck(
    viewModel: CreateViewModel,
    story: UserStory,
    storyIdState: MutableState<Long>,
    loadingState: MutableState<Boolean>,
) {
    viewModel.clearMessage()
    val storyId = story.id
    val onEnough = storySelectAction(story, storyIdState, loadingState)
    viewModel.viewModelScope.launch { viewModel.checkAudioSynthesisBalance(storyId, onEnough) }
}
