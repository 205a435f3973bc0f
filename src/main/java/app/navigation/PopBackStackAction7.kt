/*
 * Callback that pops the top entry off the held controller's back stack.
 */
package app.navigation

import androidx.navigation.NavHostController

class PopBackStackAction7(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
