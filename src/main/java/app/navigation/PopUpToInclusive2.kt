/*
 * popUpTo configuration that also removes the target entry by setting inclusive.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive2 : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
