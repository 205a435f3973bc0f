/*
 * Click action that tries to add a story to the player's playlist and reports the outcome by
 * setting a localized message in the view model's UI state.
 */
package app.ui.create

import app.i18n.localize
import com.quarero.data.model.NowPlayingItem
import com.quarero.data.model.UserStory
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class AddStoryToPlaylistAction(private val viewModel: CreateViewModel, private val story: UserStory) : Function0<Unit> {
    override fun invoke() {
        var current: CreateUiState
        val state: MutableStateFlow<CreateUiState> = viewModel.mutableState
        // A null result means the story cannot be turned into a playable item, and the message for
        // that case says the story has no audio yet.
        val nowPlayingItem: NowPlayingItem? = CreateViewModel.toNowPlayingItem(story)
        // Each branch retries the state update until compareAndSet succeeds.
        if (nowPlayingItem == null) {
            do {
                // copy replaces only the message field, so every other part of the UI state is
                // carried over unchanged.
                current = state.value
            } while (!state.compareAndSet(current, current.copy(message = localize("该故事还没有音频，无法添加到播放列表"))))
        } else {
            // The item is added before the confirmation is written, so the message appears only
            // after addToPlaylist returns.
            viewModel.playerService.addToPlaylist(nowPlayingItem)
            do {
                current = state.value
            } while (!state.compareAndSet(current, current.copy(message = localize("已添加到播放列表"))))
        }
    }
}
