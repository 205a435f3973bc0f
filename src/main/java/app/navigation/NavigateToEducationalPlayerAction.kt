/*
 * A callback that takes a story id and navigates the held controller to that story's educational
 * player route.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToEducationalPlayerAction(private val navController: NavHostController) : 
    (String) -> Unit {
    override fun invoke(storyId: String) {
        // For example, id "42" gives player/42/educational?clearToCreate=true.
        val route = "player/$storyId/educational?clearToCreate=true"
        navController.navigate(route)
    }
}
