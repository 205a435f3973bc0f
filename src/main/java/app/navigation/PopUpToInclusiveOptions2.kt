/*
 * Pop-up setting that makes popUpTo also remove the target destination itself.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

/**
 * Makes popUpTo inclusive
 */
internal object PopUpToInclusiveOptions2 : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
