package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.VoiceDestination

/**
 * Lambda function for navigating to the voice screen
 */
internal class NavigateToMilestoneRoute(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * The voice route is fixed and is pushed without navigation options.
     */
    override fun invoke() {
        navController.navigate(route = VoiceDestination.route)
    }
}
