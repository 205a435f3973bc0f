/*
 * Passes the stories, the play and share callbacks and the caller's modifier unchanged to
 * FavoritesList, adding no state or layout.
 */
package profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarero.data.model.Story

@Composable
private fun StoryListContent(
    stories: List<Story>,
    onStoryPlay: (String, String) -> Unit,
    onStoryShare: (String, String) -> Unit,
    modifier: Modifier
) {
    FavoritesList(
        stories = stories,
        onStoryPlay = onStoryPlay,
        onStoryShare = onStoryShare,
        modifier = modifier
    )
}
