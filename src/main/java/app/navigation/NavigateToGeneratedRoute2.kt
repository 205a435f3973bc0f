package app.navigation

import androidx.navigation.NavHostController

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
        val route = CompanionRecordsDestination.instance.buildRoute(null)
        navController.navigate(route = route)
    }
}
