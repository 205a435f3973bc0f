/*
 * Immutable data class that pairs display text, an emoji and gradient colors.
 */
package app.story.ui

import androidx.compose.ui.graphics.Color

data class ScenarioConfig(
    val title: String,
    val defaultGoal: String,
    val emoji: String,
    val gradientColors: List<Color>
)
