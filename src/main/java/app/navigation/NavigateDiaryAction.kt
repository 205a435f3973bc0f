/*
 * Because of LaunchSingleTopOptionsC, repeated calls while the invite-family reward page is on top
 * add no second entry to the back stack.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.navigation.NavDestination.InviteFamilyRewardDestination

/** invite-family route + LaunchSingleTop */
internal class NavigateDiaryAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(InviteFamilyRewardDestination.route, LaunchSingleTopOptionsC)
    }
}
