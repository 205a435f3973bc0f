/*
 * A no-argument callback that navigates to the invite family reward route, stacking it above the
 * current screen.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.InviteFamilyRewardDestination

class NavigateToInviteFamilyReward(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(InviteFamilyRewardDestination.route)
    }
}
