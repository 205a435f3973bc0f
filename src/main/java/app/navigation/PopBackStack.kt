/*
 * Pops the top back stack entry, the same behaviour as NavigateBack.
 */
package app.navigation

import androidx.navigation.NavHostController

class PopBackStack(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
