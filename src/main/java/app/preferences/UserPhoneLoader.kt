/*
 * Reads one preferences snapshot via first() and returns the stored user phone, or an empty string
 * if unset.
 */
package app.preferences

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class UserPhoneLoader(private val manager: PreferencesManager) {
    suspend fun load(): String {
        val dataFlow = manager.appContext.dataStore.data.map { prefs -> prefs[PreferencesManager.USER_PHONE_KEY] ?: "" }
        return dataFlow.first()
    }
}
