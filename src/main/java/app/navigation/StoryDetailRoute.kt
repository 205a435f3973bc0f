/*
 * Builds composable content for the story detail destination: it reads the storyId argument and
 * shows StoryDetailScreen with a back callback and a navigator that opens the player route.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.story.ui.StoryDetailScreen

fun StoryDetailRoute(
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = route@{ backStackEntry ->
    // Nothing is shown when the route carries no story id.
    val storyId = backStackEntry.arguments?.getString("storyId") ?: return@route
    StoryDetailScreen(
        storyId,
        NavigateBackAction(navController),
        PlayerIdNavigator(navController)
    )
}
