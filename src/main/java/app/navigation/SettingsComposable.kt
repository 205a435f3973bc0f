/*
 * Supplies the delete-account destination body. It shows DeleteAccountScreen, handling back with
 * PopBackStackHandler and the deleted callback with NavigateReportAction, both built from the held
 * controller. Because it declares no function type, callers reach it only through its operator
 * invoke.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.quarero.ui.screens.settings.DeleteAccountScreen

class SettingsComposable(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        DeleteAccountScreen(
            onNavigateBack = PopBackStackHandler(navController),
            onDeleted = NavigateReportAction(navController)
        )
    }
}
