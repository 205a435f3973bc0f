package app.navigation

import androidx.navigation.NavOptionsBuilder
import app.navigation.NavDestination.LoginDestination

/**
 * Options for popping back to login screen - variant
 */
internal object PopUpToYOptions : (NavOptionsBuilder) -> Unit {
    /**
     * Pops up to and including the login entry on the back stack.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(LoginDestination.route, PopUpToInclusiveXOptions)
    }
}
