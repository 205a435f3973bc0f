/*
 * Renders the discover screen as a navigation destination body, using the story list and the
 * current playing item held in Compose state. Because invoke reads those states, the screen
 * recomposes when either one changes. Play requests from the screen go to StoriesPlayHandler,
 * which queues the stories and opens the player.
 */
package app.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.story.ui.DiscoverScreen
import com.quarero.data.model.NowPlayingItem
import com.quarero.ui.AppViewModel

class PlaylistScreenContent(
    private val navController: NavHostController,
    private val stories: State<List<NowPlayingItem>>,
    private val currentItem: State<NowPlayingItem?>,
    private val context: Context,
    private val viewModel: AppViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val onNavigateToPlayer = NavigateToPlayerAction(navController)
        val onBackClick = NavigateToCommunityRoute(navController)
        val bottomScreens = bottomNavScreens
        // The bottom bar shows only when the story list is non-empty and an item is current, so an
        // empty list hides it even when an item is set.
        DiscoverScreen(
            onNavigateToPlayer = onNavigateToPlayer,
            onBackClick = onBackClick,
            bottomNavVisible = stories.value.isNotEmpty() && currentItem.value != null,
            totalStories = stories.value.size,
            onPlayStories = StoriesPlayHandler(context, viewModel, navController),
        )
    }

}
