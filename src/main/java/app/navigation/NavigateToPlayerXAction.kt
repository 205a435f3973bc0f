/*
 * Callback that combines a story id and a story type into the player route and navigates to it
 * without extra options.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * Lambda for navigating to playback screen - variant
 */
internal class NavigateToPlayerXAction(
    private val navController: NavHostController
) : (String, String) -> Unit {
    override fun invoke(storyId: String, storyType: String) {
        val route = NavDestination.PlayerDestination.buildRoute(storyId, storyType)
        navController.navigate(route = route)
    }
}
