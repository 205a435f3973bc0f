/*
 * Restores a saved geo login mode at startup, or falls back to retries when no mode is saved. Each
 * preference read runs on the IO dispatcher. The results reach the view model through
 * applyGeoMode, the isGeoModeReady flag and lastGeoRefreshTime.
 */
package app.login.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class BootstrapGeoModeAction(
    private val viewModel: LoginViewModel,
) {
    suspend operator fun invoke() {
        val pref =
            withContext(Dispatchers.IO) {
                viewModel.preferencesManager.getGeoLoginMode()
            }
        // These are substring checks. A stored value containing "overseas" selects overseas mode,
        // and otherwise the mode is domestic.
        if (
            pref.contains("domestic") ||
            pref.contains("overseas")
        ) {
            val overseas = pref.contains("overseas")
            val cc =
                withContext(Dispatchers.IO) {
                    viewModel.preferencesManager.getGeoCountryCode()
                }
            // A blank country code is passed on as null.
            viewModel.applyGeoMode(null, cc.ifBlank { null }, overseas)
            viewModel.mutableUiState.update { s ->
                s.copy(isGeoModeReady = true)
            }
            viewModel.lastGeoRefreshTime = System.currentTimeMillis()
            return
        }
        // isGeoModeReady is set here only when retryWithBackoff(3, 500) returns false.
        if (!viewModel.retryWithBackoff(3, 500)) {
            viewModel.mutableUiState.update { s ->
                s.copy(isGeoModeReady = true)
            }
        }
    }
}
