/*
 * Maps float state to a vertical pixel offset, read fresh on each call; toInt truncates, so 12.7
 * gives 12.
 */
package app.ui.home

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class ScrollOffsetLambda(private val scrollOffset: State<Float>) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(0, scrollOffset.value.toInt())
    }
}
