/*
 * Back callback that pops the current entry from the nav controller's back stack.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class PopBackStackOnBack(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
