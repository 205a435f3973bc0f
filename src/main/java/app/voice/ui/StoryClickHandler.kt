/*
 * Click callback that first clears the shown-dialog flag, then runs the confirm action.
 */
package app.voice.ui

import androidx.compose.runtime.MutableState

class StoryClickHandler(private val onConfirm: () -> Unit, private val state: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
            state.value = false
            onConfirm()
        }
    }
