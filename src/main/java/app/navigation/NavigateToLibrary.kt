/*
 * Navigates to a route built by hand in the form player/{storyId}/library for the given story id.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToLibrary(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(storyId: String) {
        navController.navigate("player/$storyId/library")
    }
}
