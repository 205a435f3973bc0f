/*
 * Returns a pixel offset taken straight from the stored floats, without using density.
 */
package app.ui.create

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class OffsetLambda(
    private val offsetX: Float,
    private val offsetY: Float
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // toInt truncates toward zero: 3.9f gives 3, -3.9f gives -3.
        return IntOffset(
            offsetX.toInt(),
            offsetY.toInt()
        )
    }
}
