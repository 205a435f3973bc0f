/*
 * Opens the player route built as player/{id}/{type}; for example, "42" and "audio" give
 * player/42/audio.
 */
package app.navigation

import androidx.navigation.NavHostController

class PlayerIdNavigator(
    private val navController: NavHostController
) : (String, String) -> Unit {
    override fun invoke(
        id: String,
        type: String
    ) {
        navController.navigate("player/${id}/${type}")
    }
}
