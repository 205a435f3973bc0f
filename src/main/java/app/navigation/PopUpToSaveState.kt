/*
 * Pop-up options that save the state of the destinations being popped.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToSaveState : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder) {
        builder.saveState = true
    }
}
