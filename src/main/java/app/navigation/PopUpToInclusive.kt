/*
 * Pop-up options that also remove the target destination itself.
 */
package app.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
