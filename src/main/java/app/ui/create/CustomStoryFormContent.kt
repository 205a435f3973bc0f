/*
 * Lays out the custom-story form as a padded column of five sections: protagonist, theme, style,
 * story elements and word count. Each section reads its current values from the CreateUiState
 * snapshot given to the constructor. Each reports user changes through small callback objects that
 * forward to CreateViewModel. The form holds no state of its own, so new values appear only when
 * it is rebuilt with a fresh snapshot.
 */
package app.ui.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarero.ui.screens.create.CreateViewModel

/**
 * 自定义故事表单卡片的内容
 */
class CustomStoryFormContent(
    private val formState: CreateUiState,
    private val model: CreateViewModel
) {
    /**
     * Declared as a ColumnScope extension so it can only be called inside a parent Column. The
     * inner Column, with 16dp padding and 16dp spacing, is what arranges the sections.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            protagonistSection(
                useChildAsProtagonist = formState.useChildAsProtagonist,
                customProtagonistName = formState.customProtagonistName,
                onUseChildAsProtagonistChanged = ProtagonistToggleHandler(model),
                onCustomProtagonistNameChanged = CustomProtagonistNameUpdater(model)
            )

            // Typed theme edits and picks from the suggestion or history lists go to two separate
            // callback objects, so each path can be changed on its own.
            themeSection(
                storyTheme = formState.storyTheme,
                onStoryThemeChanged = CreateStoryThemeUpdater(model),
                themeSuggestions = formState.themeSuggestions,
                historyThemes = formState.historyThemes,
                onShuffleSuggestions = ShuffleThemeSuggestionsReference(model),
                onThemeSelected = ApplyRandomInspirationReference(model)
            )

            // Style is wired with only a random-style apply and a shuffle. There is no free-text
            // change callback.
            styleSection(
                storyStyle = formState.storyStyle,
                onApplyRandomStyle = UpdateStoryStyleReference(model),
                styleSuggestions = formState.styleSuggestions,
                onShuffleSuggestions = ShuffleStyleSuggestionsReference(model)
            )

            elementsSection(
                storyElements = formState.storyElements,
                onStoryElementsChanged = StoryElementsUpdater(model),
                elementSuggestions = formState.elementSuggestions,
                onShuffleSuggestions = ShuffleSuggestionsReference(model)
            )

            // Word count has three inputs, each with its own handler: a preset choice, a toggle
            // for custom mode, and the raw custom text.
            wordCountPicker(
                wordCount = formState.wordCount,
                isCustomWordCount = formState.isCustomWordCount,
                customWordCountInput = formState.customWordCountInput,
                onWordCountSelected = UpdateWordCountAction(model),
                onIsCustomChanged = SetCustomWordCountEnabledAction(model),
                onCustomWordCountInputChanged = CustomWordCountInputHandler(model)
            )
        }
    }
}
