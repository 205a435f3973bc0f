/*
 * A no-argument callback that pops the top entry off the held controller's back stack.
 */
package app.navigation

import androidx.navigation.NavHostController

class PopBackStackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
