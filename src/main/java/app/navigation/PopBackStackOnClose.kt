/*
 * Close callback that removes the top entry by popping the back stack once.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class PopBackStackOnClose(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
