/*
 * Renders one text button whose click action depends on the mode. Selected mode gets a
 * StoryListAction, and any other mode gets an ApplyStoriesClick. Both are built over the same
 * showing flag, callback and stories state, with a label lambda taken from DiscoverLambdas.
 */
package app.story.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.quarero.data.model.Story

class DiscoverButtonContent(
    private val isSelectedMode: Boolean,
    private val showingState: MutableState<Boolean>,
    private val onStoriesLoaded: (List<Story>, Boolean) -> Unit,
    private val storiesState: State<DiscoverUiState>,
) {
    @Composable
    operator fun invoke() {
        if (isSelectedMode) {
            TextButton(
                onClick =
                    remember(showingState, onStoriesLoaded, storiesState) {
                        StoryListAction(onStoriesLoaded, showingState, storiesState)
                    },
                content = DiscoverLambdas.selectedModeLabel,
            )
        } else {
            TextButton(
                onClick =
                    remember(showingState, onStoriesLoaded, storiesState) {
                        ApplyStoriesClick(onStoriesLoaded, showingState, storiesState)
                    },
                content = DiscoverLambdas.defaultModeLabel,
            )
        }
    }
}
