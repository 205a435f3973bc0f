/*
 * Each call writes false into the shared visibility state, hiding its readers.
 */
package profile

import androidx.compose.runtime.MutableState

class ResetFlagAction2(private val visible: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        visible.value = false
    }
}
