/*
 * Converts a layout-coordinates callback into one that reports the element's bounding Rect
 * measured relative to the root layout.
 */
package app.story.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

class BoundsInRootCallback(private val onBoundsChanged: (Rect) -> Unit) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        onBoundsChanged(coordinates.boundsInRoot())
    }
}
