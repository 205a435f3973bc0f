package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.flow.update

internal class CustomWordCountInputHandler(val viewModel: CreateViewModel) : Function1<String, Unit> {
    override fun invoke(input: String) {
        // Keeps at most four digits; a parsable value sets the word count, limited to 100..5000.
        val sanitized = input.filter { it.isDigit() }.take(4)
        val parsed = sanitized.toIntOrNull()
        // Empty or unparsable input keeps the previous wordCount. A typed value such as 50 is
        // stored as text but the count becomes 100, and 9999 becomes 5000.
        viewModel._uiState.update { it.copy(isCustomWordCount = true, customWordCountInput = sanitized, wordCount = if (parsed != null) (parsed).coerceIn(100, 5000) else it.wordCount) }
    }
}
