/*
 * Callback that opens the future-feature destination for the annual letter, building its route
 * from the key "annual_letter" on every call.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.FutureFeatureDestination

class NavigateAnnualLetter(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        val route: String = FutureFeatureDestination.buildRoute("annual_letter")
        navController.navigate(route)
    }
}
