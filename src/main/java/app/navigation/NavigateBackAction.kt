/*
 * A no-argument callback that pops the top back stack entry.
 */
package app.navigation

import androidx.navigation.NavHostController

class NavigateBackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
