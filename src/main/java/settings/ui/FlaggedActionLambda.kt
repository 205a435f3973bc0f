package settings.ui

import androidx.compose.runtime.Composable

// Re-invokes a language option row with the captured arguments.
class FlaggedActionLambda(
    val text: String,
    val bgAlpha: Boolean,
    val onClick: () -> Unit,
    val flags: Int
) {
    @Composable
    operator fun invoke() {
        LanguageOptionRow(text = text, bgAlpha = bgAlpha, onClick = onClick)
    }
}
