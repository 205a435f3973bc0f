/*
 * Applies a scale read from a State to a graphics layer.
 */
package app.ui.home

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class ScaleGraphicsLayerBlock(
    private val scale: State<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val receiver: GraphicsLayerScope = scope
        // Both axes get the same value, so the aspect ratio holds; 1.0 is natural size.
        receiver.scaleX = scale.value
        receiver.scaleY = scale.value
    }
}
