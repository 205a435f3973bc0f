/*
 * Adds the trimmed input to the code list when it is not blank and not already listed, then clears
 * the input.
 */
package profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class AddCodeAction(
        private val inputCode: MutableState<String>,
        private val addedCodes: SnapshotStateList<String>
) : (() -> Unit) {
    override fun invoke() {
        if (!inputCode.value.isBlank()) {
            val code = inputCode.value.trim()
            // A duplicate leaves the typed text in place, because only a successful add clears the
            // input.
            if (!addedCodes.contains(code)) {
                addedCodes.add(inputCode.value.trim())
                inputCode.value = ""
            }
        }
    }
}
