/*
 * Pushes the voice clone route with default options, so every call adds one more back stack entry.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.VoiceCloneDestination

internal class OpenStoryAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(VoiceCloneDestination.route)
    }
}
