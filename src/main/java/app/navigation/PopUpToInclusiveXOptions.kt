/*
 * Marks popUpTo as inclusive, so the named target is popped along with everything above it.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

/**
 * Makes popUpTo inclusive
 */
internal object PopUpToInclusiveXOptions : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
