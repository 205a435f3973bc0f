/*
 * Callback that opens the future-feature destination for the growth record, building its route
 * from the key "growth_record" on every call.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.FutureFeatureDestination

class NavigateGrowthRecord(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        val route: String = FutureFeatureDestination.buildRoute("growth_record")
        navController.navigate(route)
    }
}
