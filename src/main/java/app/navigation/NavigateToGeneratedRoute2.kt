package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.CompanionRecordsDestination

/**
 * Lambda that navigates to the companion records route built without an argument
 */
internal class NavigateToGeneratedRoute2(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * A null argument builds the records route without a filter argument.
     */
    override fun invoke() {
        val route = CompanionRecordsDestination.buildRoute(null)
        navController.navigate(route = route)
    }
}
