/*
 * Navigation options popping up to destination id 0, configured by PopUpToInclusiveYAction.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

object PopUpToStartOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0, PopUpToInclusiveYAction)
    }
}
