/*
 * Navigation-options lambda that clears the back stack through the privacy agreement destination,
 * removing that entry as well because inclusive is set.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder
import app.navigation.NavDestination.PrivacyAgreementDestination

object NavigatePopUpToRoot : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(PrivacyAgreementDestination.route, PopUpToInclusive2)
    }
}
