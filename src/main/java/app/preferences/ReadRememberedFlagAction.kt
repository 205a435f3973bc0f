package app.preferences

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Reads the flag once; first() takes the current value, not later changes.
 */
class ReadRememberedFlagAction(private val manager: PreferencesManager) {
    suspend operator fun invoke(): Boolean {
        // The remembered flag is the privacy agreement a former login accepted; unset reads false.
        val dataFlow = manager.appContext.dataStore.data.map { prefs -> prefs[PreferencesManager.PRIVACY_AGREEMENT_ACCEPTED_KEY] ?: false }
        return dataFlow.first()
    }
}
