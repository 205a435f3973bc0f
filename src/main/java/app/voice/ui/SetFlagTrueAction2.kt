/*
 * Reusable `() -> Unit` that sets the given Compose boolean state to true.
 */
package app.voice.ui

import androidx.compose.runtime.MutableState

internal class SetFlagTrueAction2(private val visibleFlag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleFlag.value = true
    }
}
