/*
 * Each call sets the shared Boolean state to true; repeated calls change nothing further.
 */
package profile

import androidx.compose.runtime.MutableState

class SetTrueAction(private val visible: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        visible.value = true
    }
}
