/*
 * Supplies a destination body that shows PasswordSetupScreen. Its home callback is a
 * NavigateSingleTopAction built from the held controller. Its back callback pops one entry through
 * PopBackStackOnClose2. The screen is referenced by its fully qualified name rather than by an
 * import.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class PermissionComposable(private val navController: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        com.quarero.ui.screens.permission.PasswordSetupScreen(
            onNavigateToHome = NavigateSingleTopAction(navController),
            onBack = PopBackStackOnClose2(navController)
        )
    }
}
