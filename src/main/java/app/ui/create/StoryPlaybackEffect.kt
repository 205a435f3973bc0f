/*
 * Evaluates the state after a story is created and acts only while the success dialog is visible
 * and navigation is pending. In skip mode it only marks auto-play as started. An error resets the
 * pending navigation. Once auto-play has started, a playable story closes the dialog, clears the
 * tracking state and starts playback as a user story.
 */
package app.ui.create

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarero.data.model.UserStory

fun storyPlaybackEffect(
    skipPlayback: Boolean,
    createdStory: UserStory?,
    onPlayClick: ((String, String) -> Unit)?,
    isCreateSuccessDialogVisible: MutableState<Boolean>,
    isPendingCreateNavigation: MutableState<Boolean>,
    autoPlayStarted: MutableState<Boolean>,
    uiState: State<CreateUiState>,
    lastAnalyzedToken: MutableState<String?>,
    submittedUserStoryId: MutableState<Long?>
) {
    // If either outer flag is false, the call returns with no state change.
    isCreateSuccessDialogVisible.value.takeIf { visible -> visible }?.let {
        isPendingCreateNavigation.value.takeIf { pending -> pending }?.let {
            // 跳过自动播放逻辑
            skipPlayback.takeIf { fast -> fast }?.let {
                // Skip mode marks auto-play as started and returns, so while skipPlayback is true,
                // the error and playback branches below are never reached.
                autoPlayStarted.value = true
                return
            }

            // An error before auto-play starts clears pending navigation and the token, but
            // autoPlayStarted stays false and the dialog stays visible.
            uiState.value.errorMessage.takeIf { err ->
                err != null && !autoPlayStarted.value && !skipPlayback
            }?.let {
                // 播放出错，重置状态
                isPendingCreateNavigation.value = false
                lastAnalyzedToken.value = null
                return
            }

            if (!autoPlayStarted.value) return

            // If canPlay is null or false and there is no error, nothing changes on this call.
            createdStory?.canPlay.also { canPlay ->
                // 检查播放状态
                (uiState.value.errorMessage != null && autoPlayStarted.value && !skipPlayback && canPlay != true).takeIf { valid ->
                    valid
                }?.run {
                    // This run block yields Unit, not null, so after this reset the playable
                    // branch after ?: is skipped.
                    isPendingCreateNavigation.value = false
                    lastAnalyzedToken.value = null
                    autoPlayStarted.value = false
                } ?: canPlay.takeIf { playable -> playable == true }?.run {
                    // 开始执行正常的播放任务
                    createdStory?.id.let { id ->
                        isCreateSuccessDialogVisible.value = false
                        submittedUserStoryId.value = null
                        isPendingCreateNavigation.value = false
                        lastAnalyzedToken.value = null
                        autoPlayStarted.value = false

                        // For example, id 42 calls onPlayClick("42", "user"). A null id or a null
                        // callback still resets the state but starts no playback.
                        id.takeIf { storyId -> storyId != null }?.let { userStoryId ->
                            onPlayClick?.invoke(userStoryId.toString(), "user")
                        }
                    }
                }
            }
        }
    }
}
