/*
 * Pop-up-to setting that also removes the target destination itself.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

val InclusivePopUpToAction: PopUpToBuilder.() -> Unit = {
    inclusive = true
}
