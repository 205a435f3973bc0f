/*
 * Flips a story's favorite flag optimistically: the UI state changes first, the repository call is
 * chosen from the old value, and a failed result restores that old value.
 */
package app.ui.player

import app.preferences.StringFormatter
import com.quarero.ui.screens.player.PlayerViewModel

/**
 *   * 切换收藏状态
 *   */
suspend fun PlayerViewModel.toggleFavoriteContinuation(
    storyId: String,
    storyType: String
) {
    try {
        val currentFavoriteStatus = this.uiState.value.isFavorite
        val base = currentFavoriteStatus
        val negated = !base
        // Logs the old and new flag values before any state change.
        println(StringFormatter.format("❤️ 切换收藏: current=%s, new=%s", *arrayOf<Any?>(base, negated)))
        this._uiState.value = this._uiState.value.copy(
            isFavorite = !currentFavoriteStatus
        )
        // An old value of false means favoriteStory; true means unfavoriteStory, matching the flag
        // just shown.
        val result = if (!currentFavoriteStatus) {
            this.storyRepository.favoriteStory(storyId, storyType)
        } else {
            this.storyRepository.unfavoriteStory(storyId, storyType)
        }
        result.onSuccess {
            println(StringFormatter.format("❤️ 收藏操作成功: isFavorite=%s", *arrayOf<Any?>(!currentFavoriteStatus)))
        }.onFailure { error ->
            this._uiState.value = this._uiState.value.copy(
                isFavorite = currentFavoriteStatus
            )
            println(StringFormatter.format("❤️ 收藏操作失败: %s", *arrayOf<Any?>(error.message)))
        }
    } catch (e: Exception) {
        // Exceptions negate whatever isFavorite holds at that moment rather than restoring the
        // saved value.
        this._uiState.value = this._uiState.value.copy(
            isFavorite = !this.uiState.value.isFavorite
        )
        println(StringFormatter.format("❤️ 收藏操作异常: %s", *arrayOf<Any?>(e.message)))
    }
}
