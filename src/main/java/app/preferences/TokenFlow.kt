/*
 * Wraps a Preferences flow as a Flow<String> that emits the stored token for each snapshot it
 * receives.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TokenFlow(private val dataFlow: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        dataFlow.collect(object : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A missing key emits an empty string, and changes to unrelated keys emit the same
                // token again.
                val token = value[PreferencesManager.TOKEN_KEY] ?: ""
                collector.emit(token)
            }
        })
    }
}
