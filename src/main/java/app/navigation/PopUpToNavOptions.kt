/*
 * Nav options that pop everything above the password setup destination and that destination too.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

internal object PopUpToNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(NavDestination.PasswordSetupDestination.route, PopUpToInclusive)
    }
}
