package app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * Options for popping back to login screen
 */
internal object PopUpToOptions : (NavOptionsBuilder) -> Unit {
    /**
     * Pops the stack through the login entry, because the inclusive option removes login itself.
     */
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(LoginDestination.instance.route, PopUpToInclusiveOptions2)
    }
}
