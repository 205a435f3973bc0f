/*
 * Two-int callback that stores both values into their states and then sets enabledState to true on
 * every call.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

internal class SetValuesAndFlag(
    private val valueState: MutableState<Int>,
    private val otherValueState: MutableState<Int>,
    private val enabledState: MutableState<Boolean>
) : Function2<Int, Int, Unit> {
    override fun invoke(value: Int, otherValue: Int) {
        valueState.value = value
        otherValueState.value = otherValue
        enabledState.value = true
    }
}
