/*
 * Marks a popUpTo as inclusive, so the target entry is popped too.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

val InclusivePopUpToBuilder: PopUpToBuilder.() -> Unit = {
    inclusive = true
}
