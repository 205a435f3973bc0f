/*
 * Lazy-list item content that renders the primary action button, choosing its mode by whether the
 * UI state holds any user stories.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quarero.data.model.UserStory

/**
 * 列表项中的主操作按钮
 */
class StoryListItemContent4(
    private val uiState: androidx.compose.runtime.State<CreateUiState>,
    private val onStoryClick: (UserStory) -> Unit,
    private val onCreateClick: () -> Unit
) {
    @Composable
    operator fun invoke(p1: androidx.compose.foundation.lazy.LazyItemScope) {
        // Reading uiState.value subscribes this item to state changes, so the button updates when
        // stories appear or vanish.
        val hasStories = uiState.value.userStories.isNotEmpty()
        // remember keyed on uiState and onStoryClick keeps the same select action across
        // recompositions until either key changes.
        SharePrimaryActionButton(hasStories = hasStories, onStorySelect = remember(uiState, onStoryClick) { StorySelectAction(uiState, onStoryClick) }, onCreateClick = onCreateClick)
    }
}
