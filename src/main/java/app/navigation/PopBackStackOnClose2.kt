/*
 * Close callback that pops the held controller's back stack once per call.
 */
package app.navigation

import androidx.navigation.NavHostController

class PopBackStackOnClose2(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
