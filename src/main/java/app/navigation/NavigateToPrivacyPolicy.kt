/*
 * A no-argument callback that pushes the privacy policy route onto the back stack, keeping the
 * current screen beneath it.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.PrivacyPolicyDestination

class NavigateToPrivacyPolicy(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(PrivacyPolicyDestination.route)
    }
}
