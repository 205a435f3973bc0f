/*
 * Copies position into progress only while isDragging is false, so a drag in progress keeps its
 * own slider value.
 */
package app.ui.player

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/** 进度条同步：未拖动时采用新位置 */
suspend fun ProgressSliderEffect(
    position: Float,
    isDragging: MutableState<Boolean>,
    progress: MutableFloatState,
) {
    if (!isDragging.value) {
        progress.floatValue = position
    }
}
