/*
 * Callback that builds the player route from a story id and a story type, then navigates there
 * with default options.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * Lambda function for navigating to playback screen
 */
internal class NavigateToPlayerAction(
    private val navController: NavHostController
) : (String, String) -> Unit {
    override fun invoke(storyId: String, storyType: String) {
        val route = NavDestination.PlayerDestination.buildRoute(storyId, storyType)
        navController.navigate(route = route)
    }
}
