/*
 * Immutable screen state whose defaults mean idle: not loading, no scenarios and no error.
 */
package app.story.ui

data class EducationalStoriesUiState(
    val isLoading: Boolean = false,
    val scenarios: List<EducationScenarioItem> = emptyList(),
    val errorMessage: String? = null
)
