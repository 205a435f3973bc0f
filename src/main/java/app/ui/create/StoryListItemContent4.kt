package app.ui.create

import androidx.compose.runtime.remember
import com.quarero.data.model.UserStory

/**
 * 列表项中的主操作按钮
 */
class StoryListItemContent4(
    private val uiState: androidx.compose.runtime.State<CreateUiState>,
    private val onStoryClick: (UserStory) -> Unit,
    private val onCreateClick: () -> Unit
) : kotlin.jvm.functions.Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer?, Int, Unit> {
    /**
     * Reads uiState.value at composition, so the button's hasStories follows the current story
     * list whenever this item recomposes.
     */
    override fun invoke(p1: androidx.compose.foundation.lazy.LazyItemScope, p2: androidx.compose.runtime.Composer?, p3: Int) {
        val hasStories = uiState.value.userStories.isNotEmpty()
        // remember keyed on uiState and onStoryClick keeps one StorySelectAction instance across
        // recompositions until either key changes.
        SharePrimaryActionButton(hasStories = hasStories, onStorySelect = remember(uiState, onStoryClick) { StorySelectAction(uiState, onStoryClick) }, onCreateClick = onCreateClick)
    }
}
