/*
 * Picks a preset word count: stores it, leaves custom mode, and copies it into the custom input,
 * so 500 sets the input to "500".
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.flow.update

internal class UpdateWordCountAction(private val model: CreateViewModel) : (Int) -> Unit {
    override fun invoke(selected: Int) {
        model._uiState.update {
            it.copy(
                wordCount = selected,
                isCustomWordCount = false,
                customWordCountInput = selected.toString()
            )
        }
    }
}
