/*
 * No-argument action that hides a dialog by setting its visibility state to false.
 */
package app.ui.create

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class HideDialogAction2(private val visibleState: MutableState<Boolean>) : Lambda<Unit>(
    0
), Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
    }
}
