/*
 * A no-argument callback that pushes the privacy policy route onto navController's back stack.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.PrivacyPolicyDestination

class NavigateAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(PrivacyPolicyDestination.route)
    }
}
