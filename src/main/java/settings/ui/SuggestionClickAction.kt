/*
 * Click handler that marks a suggestion as picked and copies its text into nicknameState.
 */
package settings.ui

import androidx.compose.runtime.MutableState

internal class SuggestionClickAction(
    val suggestion: String,
    val selectedFlag: MutableState<Boolean>,
    val nicknameState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        selectedFlag.value = true
        nicknameState.value = suggestion
    }
}
