/*
 * Pops the top destination; the Boolean that popBackStack returns is discarded.
 */
package app.navigation

import androidx.navigation.NavHostController

/**
 * 返回操作
 */
class PopBackStackActionSecond(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
