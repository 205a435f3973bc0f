/*
 * Zero-argument action that opens the future-feature destination with the fixed key "community".
 */
package app.navigation

import androidx.navigation.NavHostController

internal class NavigateToCommunityRoute(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(NavDestination.FutureFeatureDestination.buildRoute("community"))
    }
}
