/*
 * Draws the favourite button in a row, reading the loaded story and the favourite flag from shared
 * detail UI state. Its click is a LoadStoryAction built from the view model, the story id and the
 * key that storyTypeKey derives from the story.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import com.quarero.ui.screens.story.StoryDetailViewModel
import profile.resolveStoryCategory as storyTypeKey

class StoryDetailActions(
    private val favoriteState: State<StoryDetailUiState>,
    private val viewModel: StoryDetailViewModel,
    private val storyId: String,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Nothing is drawn until the state holds a story, because the key passed to the click
        // action is derived from it.
        val story = favoriteState.value.story ?: return
        IconButton(onClick = LoadStoryAction(viewModel, storyId, storyTypeKey(story))) {
            // The icon, its localized description and its tint all follow isFavorite. When set, it
            // shows a filled red heart; otherwise it shows an outlined heart in the primary text
            // colour.
            Icon(
                imageVector = if (favoriteState.value.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                contentDescription =
                    localize(
                        if (favoriteState.value.isFavorite) "取消收藏" else "收藏",
                    ),
                tint = if (favoriteState.value.isFavorite) Color.Red else AppColors.textPrimary,
            )
        }
    }
}
