/*
 * Back callback that removes the current top entry from the back stack.
 */
package app.navigation

import androidx.navigation.NavHostController

class PopBackStackOnBack2(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
