/*
 * Loads a story by id and prepares playback. It resets the UI state, then tries the user-story
 * source first when the cache key marks a user story. It falls back to the library when the key
 * does not mark a user story or when that lookup fails. Audio goes to the player only when it is
 * complete, and user stories still being synthesized start a retry instead. Each successful load
 * records history and, with autoPlay and audio, launches a resume check in viewModelScope.
 */
package app.ui.player

import app.i18n.localize
import androidx.lifecycle.viewModelScope
import com.quarero.data.model.Story
import com.quarero.data.model.UserStory
import com.quarero.ui.screens.player.PlayerViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal suspend fun PlayerViewModel.loadAndPlayStory(
    storyType: String,
    storyId: String,
    initialPosition: Long,
    autoPlay: Boolean
) {
    try {
        val cacheId = cacheKeyFor(storyType)
        println(
            app.preferences.StringFormatter.format(
                "🎵 PlayerViewModel: 开始加载故事 ID=%s, 类型=%s",
                storyId,
                cacheId
            )
        )
        // Cancels any earlier load job before this load claims currentCacheKey.
        loadJob?.cancel()
        currentCacheKey = "${cacheId}_$storyId"
        // Clears content, audio and resume fields up front, so the screen shows a loading state
        // rather than the previous story while the fetch runs.
        uiState.value = uiState.value.copy(
            isLoading = true,
            error = null,
            currentStoryId = storyId,
            currentCacheId = cacheId,
            showResumeDialog = false,
            resumePosition = null,
            hasAudio = false,
            storyContent = "",
            storyTitle = ""
        )

        if (isUserStoryKey(cacheId)) {
            val result = storyRepository.getUserStoryById(storyId)
            if (result.isFailure) {
                // Missing user story: fall through to the library lookup below
                println(localize("⚠️ PlayerViewModel: 用户故事不存在，尝试 library API"))
            } else {
                val story: UserStory = result.getOrThrow()
                println(
                    app.preferences.StringFormatter.format(
                        "✅ PlayerViewModel: 用户故事加载成功，标题=%s",
                        story.title
                    )
                )

                val storyIdNumeric = storyId.toLongOrNull()
                val hasAudio = story.audioUrl.hasCompleteAudio(story.audioSegments)
                val audioStatus = normalizeAudioStatus(story.audioStatus)
                // Synthesis is awaited only when audio is incomplete and the normalized status is
                // processing or pending; any other status leaves the story with no audio and no
                // retry.
                val needsSynthesis = !hasAudio && (audioStatus == "processing" || audioStatus == "pending")

                currentCacheKey = "${cacheId}_$storyId"

                // With complete audio, this stops the current play job, drops the synthesis job
                // and hands the story to the player, seeking only when the start position is
                // positive.
                if (hasAudio) {
                    playJob?.cancel()
                    synthesisJob = null

                    applyUserStory(story, cacheId)

                    if (initialPosition > 0) {
                        playerService.seekTo(initialPosition)
                    }
                } else {
                    // With no usable audio, this pauses whatever is playing; a retry is scheduled
                    // only when the id parses as a number, so a non-numeric id never tracks
                    // synthesis.
                    playerService.player?.pause()

                    if (needsSynthesis && storyIdNumeric != null) {
                        uiState.value = uiState.value.copy(
                            isAudioSynthesizing = true
                        )
                        AudioSynthesisTracker.onSynthesisStarted(storyIdNumeric)
                        scheduleAudioRetry(storyIdNumeric, cacheId)
                    }
                }

                uiState.value = uiState.value.copy(
                    isLoading = false,
                    showResumeDialog = false,
                    resumePosition = null,
                    hasAudio = hasAudio,
                    storyContent = story.content,
                    storyTitle = story.title,
                    isAudioSynthesizing = needsSynthesis
                )

                recordHistory(storyId, cacheId)

                if (autoPlay && hasAudio) {
                    viewModelScope.launch {
                        checkResumeOpportunity()
                    }
                }
                // Returning here skips the library lookup, so only a failed user-story fetch
                // reaches it.
                return
            }
        }

        val libraryResult = storyRepository.getStoryById(storyId)
        if (libraryResult.isFailure) {
            val errorMsg = localize("故事加载失败")
            println("❌ PlayerViewModel: $errorMsg")
            uiState.value = uiState.value.copy(
                isLoading = false,
                error = errorMsg
            )
        } else {
            val story: Story = libraryResult.getOrThrow()
            println(
                app.preferences.StringFormatter.format(
                    "✅ PlayerViewModel: 图书馆故事加载成功，标题=%s",
                    story.title
                )
            )
            val hasAudio = story.audioUrl.hasCompleteAudio(story.audioSegments)

            playJob?.cancel()
            synthesisJob = null
            // Library stories use the fixed library prefix for both the cache key and history,
            // whatever cacheId was computed.
            currentCacheKey = "library_$storyId"

            if (hasAudio) {
                applyLibraryStory(story)
                if (initialPosition > 0) {
                    playerService.seekTo(initialPosition)
                }
            } else {
                // Without complete audio the library branch only pauses; unlike user stories it
                // never schedules synthesis and always clears isAudioSynthesizing.
                playerService.player?.pause()
            }

            uiState.value = uiState.value.copy(
                isLoading = false,
                showResumeDialog = false,
                resumePosition = null,
                hasAudio = hasAudio,
                storyContent = story.storyContent,
                storyTitle = story.title,
                isAudioSynthesizing = false
            )

            recordHistory(storyId, "library")

            if (autoPlay && hasAudio) {
                viewModelScope.launch {
                    checkResumeOpportunity()
                }
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that the generic handler below does not turn coroutine
        // cancellation into an error message.
        throw e
    } catch (e: Exception) {
        println(
            app.preferences.StringFormatter.format(
                "❌ PlayerViewModel: 故事加载异常: %s",
                e.message
            )
        )
        // Any other exception ends loading and shows the exception message or a localized
        // fallback.
        uiState.value = uiState.value.copy(
            isLoading = false,
            error = e.message ?: localize("加载失败")
        )
    }
}
