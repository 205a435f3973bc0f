/*
 * Fills the create screen's lazy list with four fixed header items, followed by either one
 * placeholder item or one item per user story. The constructor gathers callbacks and shared state
 * from the enclosing screen and hands them to each item's content object. Every item reads the
 * same uiState, and the story rows also share the selection and edit-tracking states, so a change
 * made in one row is seen by the others.
 */
package app.ui.create

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarero.data.model.UserStory
import com.quarero.ui.screens.create.CreateViewModel
import kotlin.jvm.internal.Lambda

class LazyColumnContent(
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val onTertiaryAction: () -> Unit,
    private val onQuaternaryAction: () -> Unit,
    private val changed: Int,
    private val uiState: State<CreateUiState>,
    private val onCompanionClick: () -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val onStorySelected: (UserStory) -> Unit,
    private val selectedStoryId: MutableState<Long?>,
    private val onTitleEdit: (String, String) -> Unit,
    private val viewModel: CreateViewModel,
    private val lastEditedStoryId: MutableState<Long?>,
    private val isTitleEdited: MutableState<Boolean>,
) : Lambda<Unit>(1), (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(
            content = EntryItemContent(
                onPrimaryAction, onSecondaryAction, onTertiaryAction, onQuaternaryAction, changed, uiState,
            ),
        )

        scope.item(content = LatestCompanionItem(onCompanionClick, changed, uiState))

        scope.item(content = StoryListItemContent3(expandedState, uiState))

        scope.item(content = StoryListItemContent4(uiState, onStorySelected, onPrimaryAction, changed))

        // The story list is read from uiState while the list is built. An empty list adds a single
        // placeholder item instead of zero story rows.
        if (uiState.value.userStories.isEmpty()) {
            scope.item(content = ComposableSingletons.emptyStoriesPlaceholder)
        } else {
            val stories = uiState.value.userStories
            // With key left null, rows are identified by position, so reordering stories moves any
            // per-row state along with the index rather than with the story. The content type of
            // each row comes from mapping its story through NullStringMapper.
            scope.items(
                count = stories.size,
                key = null,
                contentType = IndexedStoryMapper(NullStringMapper, stories),
                itemContent = StoryListItemContent(
                    stories,
                    uiState,
                    selectedStoryId,
                    onTitleEdit,
                    viewModel,
                    lastEditedStoryId,
                    isTitleEdited,
                    onStorySelected,
                ),
            )
        }
    }
}
