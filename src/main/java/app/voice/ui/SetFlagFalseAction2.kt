/*
 * Reusable `() -> Unit` that sets the given Compose boolean state to false.
 */
package app.voice.ui

import androidx.compose.runtime.MutableState

internal class SetFlagFalseAction2(private val visibleFlag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleFlag.value = false
    }
}
