/*
 * When invoked as a callback, pops the top back-stack entry once.
 */
package app.navigation

import androidx.navigation.NavHostController

class InviteRewardBackAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() { navController.popBackStack() }
}
