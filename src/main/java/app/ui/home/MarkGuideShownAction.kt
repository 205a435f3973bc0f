/*
 * Click handler that records the guide as shown in preferences, then clears the shown flag and
 * runs the confirm callback.
 */
package app.ui.home

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

internal class MarkGuideShownAction(
    val prefs: SharedPreferences,
    val onConfirm: () -> Unit,
    val showState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        prefs.edit().putBoolean("has_shown_warmth_guide", true).apply()
        showState.value = false
        onConfirm()
    }
}
