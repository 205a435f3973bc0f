/*
 * Reads one preferences snapshot via first() and returns the stored last email, or an empty string
 * if unset.
 */
package app.preferences

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LastEmailLoader(private val manager: PreferencesManager) {
    suspend operator fun invoke(): String {
        val dataFlow = manager.appContext.dataStore.data.map { prefs -> prefs[PreferencesManager.LAST_EMAIL_KEY] ?: "" }
        return dataFlow.first()
    }
}
