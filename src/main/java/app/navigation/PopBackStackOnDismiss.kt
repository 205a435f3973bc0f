/*
 * Dismiss callback that pops the back stack; its returned Boolean is ignored.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class PopBackStackOnDismiss(
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
