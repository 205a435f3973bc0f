/*
 * A callback that navigates to the settings route with default options, stacking it over the
 * current screen.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.SettingsDestination

internal class NavigateToSettings(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(SettingsDestination.route)
    }
}
