/*
 * Used as a (Rect) -> Unit callback that overwrites the held MutableState with each reported Rect.
 */
package app.story.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

/** 把搜索栏的布局边界写入状态。 */
class BoundsStateUpdater(
    private val boundsState: MutableState<Rect>
) : (Rect) -> Unit {
    override fun invoke(bounds: Rect) {
        boundsState.value = bounds
    }
}
