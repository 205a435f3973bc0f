/*
 * Renders hotStoriesSection from the state's hotStories, passing the story and retry callbacks and
 * a language flag.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import app.preferences.StringFormatter

/**
 * 故事列表区
 */
internal class StoryListSection(
    private val state: HomeUiState,
    private val onStoryId: (String) -> Unit,
    private val onRetry: () -> Unit
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        val storiesState = state.hotStories
        // isEnglish is true for any language code not starting with "zh": "zh-CN" gives false,
        // "en" or "ja" gives true.
        hotStoriesSection(
            storiesState = storiesState,
            isEnglish = !StringFormatter.currentLanguage().startsWith("zh"),
            onStoryId = onStoryId,
            onRetry = onRetry
        )
    }
}
