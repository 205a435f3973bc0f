package app.navigation

import androidx.navigation.NavHostController
import app.navigation.FutureFeatureDestination

/**
 * Opens the future feature placeholder keyed by growth_record.
 */
class NavigateGrowthRecord(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        val route: String = FutureFeatureDestination.instance.buildRoute("growth_record")
        navController.navigate(route)
    }
}
