/*
 * Returns the current token from TokenFlow's first emission, or an empty string if unset.
 */
package app.preferences

import kotlinx.coroutines.flow.first

class TokenLoader(private val manager: PreferencesManager) {
    suspend fun load(): String {
        val dataFlow = TokenFlow(manager.appContext.dataStore.data)
        return dataFlow.first()
    }
}
