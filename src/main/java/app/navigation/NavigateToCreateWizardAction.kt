/*
 * Navigates to the create wizard route constant held in NavDestination's create routes group.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateToCreateWizardAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() = navController.navigate(NavDestination.CreateRoutes.CREATE_WIZARD)
}
