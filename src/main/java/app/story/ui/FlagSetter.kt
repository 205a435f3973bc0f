/*
 * A (Boolean) -> Unit callback that writes each value into the wrapped Compose state.
 */
package app.story.ui

import androidx.compose.runtime.MutableState

class FlagSetter(private val flag: MutableState<Boolean>) : (Boolean) -> Unit {
    public override fun invoke(it: Boolean) {
        this.flag.value = it;
    }
}
