/*
 * A no-argument callback that navigates to the experience code redeem route and keeps the current
 * screen beneath it.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.ExperienceCodeRedeemDestination

class NavigateToExperienceCodeRedeem(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(ExperienceCodeRedeemDestination.route)
    }
}
