/*
 * Suspending effect that points the share guide at the first user story. It clears the invite and
 * shown flags in memory, then persists them, and only then suspends on the scroll. Because of that
 * order, a cancelled scroll still leaves the guide marked as shown.
 */
package app.ui.create

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * 当存在来自邀请的待处理分享引导且引导尚未显示时
 * 自动滚动到第一个 UserStory 项并显示分享引导
 */
suspend fun scrollToSharedStoryEffect(
    preferences: SharedPreferences,
    listState: LazyListState,
    invitePending: MutableState<Boolean>,
    guideShown: MutableState<Boolean>,
    uiState: State<CreateUiState>,
    pendingStoryId: MutableState<Long?>,
    guideVisible: MutableState<Boolean>
) {
    // Both checks must pass: invitePending must be true and guideShown must be false. Otherwise
    // the function returns without touching any state.
    invitePending.takeIf { pending -> pending.value }?.takeIf { guideShown.value.not() }?.let { pending ->
        // 找到第一个 UserStory 项
        val firstUserStory = uiState.value.userStories.firstOrNull()
        // If userStories is empty, there is no target and both flags stay pending, so nothing is
        // shown or persisted.
        firstUserStory?.let { story ->
            // 找到此 story 在 userStories 中的索引
            val storyIndex = uiState.value.userStories.indexOfFirst { it.id == story.id }
            (storyIndex >= 0).takeIf { valid -> valid }?.let { inv ->
                // 标记此story为需要分享的目标
                pendingStoryId.value = story.id
                // The story is the list's first element, so storyIndex is 0 here and the scroll
                // below targets item 3.
                guideVisible.value = true
                invitePending.value = false
                guideShown.value = true
                // These keys persist the same two flag changes; apply writes them in the
                // background.
                preferences.edit()
                    .putBoolean("share_guide_pending_from_invite", false)
                    .putBoolean("share_guide_shown_once", true)
                    .apply()
                // 自动滚动到该项，列表中的位置偏移 3 项
                listState.animateScrollToItem(storyIndex + 3)
            }
        }
    }
}
