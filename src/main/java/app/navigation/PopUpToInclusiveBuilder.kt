/*
 * Pop-up settings that also remove the target route's own entry.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveBuilder : Function1<PopUpToBuilder, Unit> {
    override fun invoke(it: PopUpToBuilder) { it.inclusive = true }
}
