package app.navigation

import androidx.navigation.NavHostController

/**
 * Opens voice cloning from the story form.
 */
internal class StartVoiceCloneAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Each call pushes a new voice clone entry.
        navController.navigate(NavDestination.VoiceCloneDestination.buildRoute())
    }
}
