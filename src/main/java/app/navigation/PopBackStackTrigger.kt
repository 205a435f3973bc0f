/*
 * Trigger that pops the top entry from the navigation back stack.
 */
package app.navigation

import androidx.navigation.NavHostController

class PopBackStackTrigger(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
