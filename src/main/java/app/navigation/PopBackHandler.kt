/*
 * Function object that pops the top entry of the back stack when invoked.
 */
package app.navigation

import androidx.navigation.NavHostController

class PopBackHandler(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() { navController.popBackStack() }
}
