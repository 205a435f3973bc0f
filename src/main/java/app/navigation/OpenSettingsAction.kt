/*
 * Pushes the membership route with default options; BabyScenarioRoute wires this action to its
 * profile click.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.MembershipDestination

internal class OpenSettingsAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(MembershipDestination.route)
    }
}
