/*
 * Dismiss callback that pops one entry; the Boolean result of popBackStack is ignored.
 */
package app.navigation

import androidx.navigation.NavHostController

class PopBackStackOnDismiss2(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
