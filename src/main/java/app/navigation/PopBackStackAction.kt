/*
 * Pops the top destination; the Boolean that popBackStack returns is discarded.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 返回操作
 */
class PopBackStackAction(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
