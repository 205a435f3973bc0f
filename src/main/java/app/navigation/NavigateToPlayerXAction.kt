package app.navigation

import androidx.navigation.NavHostController
import app.di.ComposeHelpers

/**
 * Lambda for navigating to playback screen - variant
 */
internal class NavigateToPlayerXAction(
    private val navController: NavHostController
) : (String, String) -> Unit {
    /**
     * Builds the same "player/{storyId}/{storyType}" path as the other player actions.
     */
    override fun invoke(storyId: String, storyType: String) {
        val route = ComposeHelpers.appendThree("player/", storyId, "/", storyType)
        navController.navigate(route = route)
    }
}
