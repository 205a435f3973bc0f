/*
 * Hosts the splash route. It remembers a coroutine scope, gets the splash view model from Hilt and
 * shows the permission setup screen. That screen's completion callback receives the scope, the
 * controller, the preferences and the view model. Because the scope belongs to this composable,
 * work launched from it is cancelled when the route leaves composition.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.preferences.PreferencesManager
import app.ui.onboarding.PermissionSetupScreen
import com.quarero.ui.screens.splash.SplashViewModel

/**
 * Composable content of the splash route
 */
internal class SplashScreenComposable(
    private val navController: NavHostController,
    private val dependency: PreferencesManager
) {
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, entry: NavBackStackEntry) {
        val scope = rememberCoroutineScope()

        // By default, hiltViewModel scopes the view model to the current back-stack entry, so it
        // outlives recompositions.
        val viewModel: SplashViewModel = hiltViewModel()

        PermissionSetupScreen(
            onSetupComplete = LaunchAndNavigateWithViewModel(
                scope = scope,
                navController = navController,
                repository = dependency,
                viewModel = viewModel
            )
        )
    }
}
