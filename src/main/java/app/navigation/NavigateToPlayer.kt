/*
 * Navigates to player/{storyId}/{storyType}, placing both arguments in that order;
 * NavigateToLibrary puts library in the second segment.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToPlayer (private val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(storyId: String, storyType: String) {
        navController.navigate("player/$storyId/$storyType")
    }
}
