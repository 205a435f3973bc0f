/*
 * Defines a closed set of navigation icon variants. Each one carries a Material filled vector as a
 * default that callers may override, and the sealed hierarchy lets `when` over icons be
 * exhaustive.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

sealed class NavIcon {
    data class Home(
        override val imageVector: ImageVector = Icons.Filled.Home,
    ) : NavIcon()

    data class PlayArrow(
        override val imageVector: ImageVector = Icons.Filled.PlayArrow,
    ) : NavIcon()

    /**
     * Sparkles defaults to the filled Star vector.
     */
    data class Sparkles(
        override val imageVector: ImageVector = Icons.Filled.Star,
    ) : NavIcon()

    abstract val imageVector: ImageVector
}
