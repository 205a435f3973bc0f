/*
 * Stores the current education goal, the selected preset goal and the change callback, and renders
 * EducationGoalSection with them when invoked.
 */
package app.story.ui

import androidx.compose.runtime.Composable

class StringInputContent(private val educationGoal: String, private val selectedPresetGoal: String, private val onValueChange: (String) -> Unit) {
    @Composable
    operator fun invoke() = EducationGoalSection(
        educationGoal = educationGoal,
        selectedPresetGoal = selectedPresetGoal,
        onValueChange = onValueChange
    )
}
