/*
 * Callback that pops one entry off the navigation back stack.
 */
package app.navigation

import androidx.navigation.NavHostController

class PopBackStackCallback(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
