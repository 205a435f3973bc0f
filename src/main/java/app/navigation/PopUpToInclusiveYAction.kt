/*
 * Inclusive pop setting, under which the popUpTo target leaves the back stack too.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

/**
 * Setup inclusive pop behavior
 */
internal object PopUpToInclusiveYAction : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
