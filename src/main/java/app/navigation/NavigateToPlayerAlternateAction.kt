/*
 * Callback that turns a story id and a story type into the player route and opens it with default
 * options.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * Lambda that navigates to playback screen
 */
internal class NavigateToPlayerAlternateAction(
    private val navController: NavHostController
) : (String, String) -> Unit {
    override fun invoke(storyId: String, storyType: String) {
        val route = NavDestination.PlayerDestination.buildRoute(storyId, storyType)
        navController.navigate(route = route)
    }
}
