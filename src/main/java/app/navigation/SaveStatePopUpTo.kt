/*
 * Pop-up-to setting that saves the state of the entries it pops.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

val SaveStatePopUpTo: PopUpToBuilder.() -> Unit = {
    saveState = true
}
