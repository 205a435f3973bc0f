/*
 * Hosts the login screen and routes its outcomes. Success goes home, register opens password setup
 * single-top, back pops the stack, and privacy opens the policy page.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.login.LoginScreen

internal class ReusableSectionScreen(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LoginScreen(
            onLoginSuccess = {
                navController.navigate(NavDestination.HomeDestination.route) {
                    // Popping up to login inclusively removes the login entry and everything above
                    // it, so pressing back from home does not land on it again.
                    popUpTo(NavDestination.LoginDestination.route) { inclusive = true }
                    launchSingleTop = true
                }
            },
            onRegister = {
                navController.navigate(NavDestination.PasswordSetupDestination.route) {
                    launchSingleTop = true
                }
            },
            onBack = { navController.popBackStack() },
            onOpenPrivacy = { navController.navigate(NavDestination.PrivacyPolicyDestination.route) },
        )
    }
}
