/*
 * Shows the password setup screen for this destination and hands it two callbacks built on the
 * same controller: one runs when setup succeeds and the other when the user skips it.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.login.PasswordSetupScreen

internal class HomeRoute(
    private val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        PasswordSetupScreen(
            onSuccess = NavigateWithPresetOptions(navController),
            onSkip = NavigateWithPopOptions(navController)
        )
    }
}
