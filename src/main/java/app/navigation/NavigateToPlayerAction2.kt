/*
 * Navigates to the player for a story ID, with storyType user and clearToCreate=true.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToPlayerAction2(
    private val navController: NavHostController
) : (String) -> Unit {
    override fun invoke(storyId: String) {
        navController.navigate("player/$storyId/user?clearToCreate=true")
    }
}
