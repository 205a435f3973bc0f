/*
 * Handler that pops the navigation back stack by one entry.
 */
package app.navigation

import androidx.navigation.NavHostController

class PopBackStackHandler2(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
