/*
 * Navigates to the player destination, using the story id and type as the two path segments after
 * player.
 */
package app.navigation

import androidx.navigation.NavHostController

class PlayerStoryNavigator(
    private val navController: NavHostController
) : (String, String) -> Unit {
    override fun invoke(
        storyId: String,
        storyType: String
    ) {
        navController.navigate("player/${storyId}/${storyType}")
    }
}
