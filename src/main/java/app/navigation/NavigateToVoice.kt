/*
 * A no-argument callback that pushes the voice route onto the back stack with default options.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.VoiceDestination

class NavigateToVoice(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(VoiceDestination.route)
    }
}
