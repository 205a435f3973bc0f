/*
 * Pushes the invite-family reward route with default options; BabyScenarioRoute passes this action
 * as its lessons callback.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.InviteFamilyRewardDestination

internal class OpenLessonsAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(InviteFamilyRewardDestination.route)
    }
}
