/*
 * Value for one selectable scenario; ItemClickAction reports its code when it is clicked.
 */
package app.story.ui

import androidx.compose.ui.graphics.Color

data class EducationScenarioItem(
    val code: String,
    val title: String,
    val description: String,
    val emoji: String,
    val gradientColors: List<Color>
)
