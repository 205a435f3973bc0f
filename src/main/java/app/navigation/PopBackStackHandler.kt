/*
 * Pops the top back stack entry and discards the Boolean result of popBackStack.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class PopBackStackHandler(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
