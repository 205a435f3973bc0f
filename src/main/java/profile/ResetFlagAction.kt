/*
 * Invoking clears the held Boolean state by setting it to false.
 */
package profile

import androidx.compose.runtime.MutableState

/**
 * 重置标志操作
 */
class ResetFlagAction(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = false
    }
}
