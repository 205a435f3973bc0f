/*
 * Dismisses the warmth guide by hiding it through Compose state and saving a preference flag that
 * marks it as already shown.
 */
package app.ui.home

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

class WarmthGuideDismissAction(
    private val prefs: SharedPreferences,
    private val warmthGuideShown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        warmthGuideShown.value = false
        // apply() saves the flag in the background, so this call does not block on disk.
        prefs.edit().putBoolean("has_shown_warmth_guide", true).apply()
    }
}
