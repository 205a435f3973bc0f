/*
 * Pushes the balance destination's route onto the back stack with default options, so the current
 * screen stays beneath it.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.BalanceDestination

internal class NavigateToBalance(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(BalanceDestination.route)
    }
}
