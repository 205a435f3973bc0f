/*
 * Hides the voice-clone guide alert, then asynchronously marks the guide as shown in the
 * preferences store.
 */
package app.voice.ui

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import app.preferences.PreferencesManager
import app.preferences.SetVoiceCloneGuideShownAction
import app.preferences.dataStore
import app.preferences.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DismissAlertLaunch(
    private val scope: CoroutineScope,
    private val alertVisible: MutableState<Boolean>,
    private val dataStore: PreferencesManager
) : () -> Unit {
    override fun invoke() {
        // The flag is set before launching, so the alert closes without waiting for the preference
        // write.
        alertVisible.value = false
        // The write is not awaited, so the flag may not be stored yet when invoke returns.
        scope.launch { dataStore.context.dataStore.edit(SetVoiceCloneGuideShownAction(true, null)) }
    }
}
