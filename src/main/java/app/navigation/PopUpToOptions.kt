package app.navigation

import androidx.navigation.NavOptionsBuilder
import app.navigation.NavDestination.LoginDestination

/**
 * Options for popping back to login screen
 */
internal object PopUpToOptions : (NavOptionsBuilder) -> Unit {
    /**
     * Pops the stack through the login entry, because the inclusive option removes login itself.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(LoginDestination.route, PopUpToInclusiveOptions2)
    }
}
