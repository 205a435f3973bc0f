/*
 * Opens the player route by filling the story id and type into player/{storyId}/{storyType}.
 */
package app.navigation

import androidx.navigation.NavHostController

class PlayerRouteNavigator(
    private val navController: NavHostController
) : (String, String) -> Unit {
    override fun invoke(
        storyId: String,
        storyType: String
    ) {
        navController.navigate("player/${storyId}/${storyType}")
    }
}
