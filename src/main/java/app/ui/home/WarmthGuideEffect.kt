/*
 * A suspend callback that shows the warmth guide. On a first visit, as judged by a stored
 * preference flag, it marks the guide ready after a one-second wait.
 */
package app.ui.home

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 暖光引导效果
 * - 首次进入时显示引导动画
 */
internal class WarmthGuideEffect(
    private val preferences: SharedPreferences,
    private val guideVisible: MutableState<Boolean>,
    private val guideReady: MutableState<Boolean>
) : (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        // Visibility is set before the preference check, so it turns true whether or not the guide
        // was shown before.
        guideVisible.value = true
        val hasShownGuide = preferences.getBoolean("has_shown_warmth_guide", false)
        if (!hasShownGuide) {
            // If the coroutine is cancelled during this delay, guideReady keeps its previous
            // value.
            delay(1000)
            guideReady.value = true
        }
    }
}
