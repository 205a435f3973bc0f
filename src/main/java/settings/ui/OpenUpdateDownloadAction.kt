/*
 * Opens the update download link through UriHandler, reading updateUrl when clicked and using a
 * fixed address when it is null.
 */
package settings.ui

import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler

internal class OpenUpdateDownloadAction(
	private val uriHandler: UriHandler,
	private val uiState: State<SettingsUiState>,
) : Function0<Unit> {
	override fun invoke() {
		val url = uiState.value.updateUrl
			?: "https://www.settings-app.example/downloads/latest.apk"
		uriHandler.openUri(url)
	}
}
