/*
 * Navigation-options lambda that pops the back stack up to the permission setup destination and,
 * being inclusive, removes that entry too.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder
import app.navigation.NavDestination.PermissionSetupDestination

object NavigatePopUpToOther : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(PermissionSetupDestination.route, PopUpToInclusiveBuilder2)
    }
}
