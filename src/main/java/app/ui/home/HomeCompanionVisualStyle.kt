package app.ui.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Companion visual style data class
 */
data class HomeCompanionVisualStyle(
    val accentColor: Color,
    val helperColor: Color,
    val cardTintAlpha: Float,
    val borderAlpha: Float,
    val actionIcon: ImageVector
)
