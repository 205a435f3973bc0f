/*
 * Opens a player library route built from a story id; for example, id 42 gives player/42/library.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class PlayerLibraryNavigation(
    private val navController: NavHostController,
) : Function1<String, Unit> {
    override fun invoke(storyId: String) {
        navController.navigate("player/$storyId/library")
    }
}
