/*
 * Marks a pop-up as inclusive, so the named route's entry is popped too.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveOptions : Function1<PopUpToBuilder, Unit> {
    override fun invoke(it: PopUpToBuilder) { it.inclusive = true }
}
