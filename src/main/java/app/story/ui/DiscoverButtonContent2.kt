/*
 * Draws a text button whose click action and content both switch on isExpanded, and remembers each
 * click action against its inputs so that recomposition reuses the same lambda.
 */
package app.story.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.quarero.data.model.Story

class DiscoverButtonContent2(
    val isExpanded: Boolean,
    val expandedState: MutableState<Boolean>,
    val onFilter: (List<Story>, Boolean) -> Unit,
    val countState: State<DiscoverUiState>,
) {
    @Composable
    fun Content() {
        TextButton(
            onClick = if (isExpanded) {
                // In the expanded case, the click passes onFilter, expandedState and countState to
                // hideStories, and the lambda is rebuilt only when one of those three objects
                // changes.
                remember(expandedState, onFilter, countState) {
                    {
                        hideStories(onFilter, expandedState, countState)
                    }
                }
            } else {
                // In the collapsed case, a click only writes false into expandedState.
                remember(expandedState) {
                    ResetStateAction(expandedState)
                }
            },
            content = if (isExpanded) {
                DiscoverSingletons.activeButtonContent
            } else {
                DiscoverSingletons.inactiveButtonContent
            },
        )
    }
}
