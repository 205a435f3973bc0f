/*
 * PopUpToOptions2 applies this so the popUpTo target itself is removed as well.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

/** inclusive = true */
internal object PopUpToInclusiveOptions3 : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
