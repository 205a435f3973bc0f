package app.navigation

import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import app.update.UpdateInfo

/**
 * Opens the update download link through the platform URI handler.
 */
class OpenDownloadUrlAction(
    private val uriHandler: UriHandler,
    private val appState: State<UpdateInfo>
) : () -> Unit {
    /**
     * Reads state at click time, so the latest known URL is used.
     */
    override fun invoke() {
        // Falls back to the default download link when no URL is known.
        val target = appState.value.downloadUrl ?: "https://download.example/downloads/latest.apk"
        uriHandler.openUri(target)
    }
}
