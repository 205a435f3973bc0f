/*
 * Zero-argument action that pops one entry off the nav controller's back stack.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class PopBackStackAction2(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
