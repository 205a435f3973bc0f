/*
 * Reads one preferences snapshot via first() and returns the stored last phone, or an empty string
 * if unset.
 */
package app.preferences

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LastPhoneLoader(private val manager: PreferencesManager) {
    suspend operator fun invoke(): String {
        val dataFlow = manager.appContext.dataStore.data.map { prefs -> prefs[PreferencesManager.LAST_PHONE_KEY] ?: "" }
        return dataFlow.first()
    }
}
