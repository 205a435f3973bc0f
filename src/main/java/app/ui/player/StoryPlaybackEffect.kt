/*
 * Starts a story. A null storyId does nothing. If the service's current item matches both id and
 * type, the story is reloaded, prepared and started; otherwise playStory is called.
 */
package app.ui.player

import com.quarero.ui.screens.player.PlayerViewModel

/** 启动加载 story */
suspend fun StoryPlaybackEffect(
    viewModel: PlayerViewModel,
    storyId: String?,
    storyType: String,
) {
    if (storyId == null) return
    val currentStory = viewModel.playerService.currentItem
    if (currentStory?.storyId == storyId && currentStory?.storyType == storyType) {
        // 已是当前项
        viewModel.loadStory(storyId, storyType)
        viewModel.prepareStory()
        viewModel.startPlayback()
    } else {
        viewModel.playStory(storyId, storyType)
    }
}
