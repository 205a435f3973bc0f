/*
 * Empties the app's internal and external cache directories and the view model's cache manager,
 * then publishes the remeasured size with a success message.
 */
package settings.ui

import app.i18n.localize
import com.quarero.ui.screens.settings.SettingsViewModel
import kotlinx.coroutines.flow.update

internal suspend fun clearCacheCoroutine(viewModel: SettingsViewModel) {
    val ctx = viewModel.context
    SettingsViewModel.deleteDirectory(ctx.cacheDir)
    ctx.externalCacheDir?.let { SettingsViewModel.deleteDirectory(it) }
    viewModel.cacheManager.clearAll()
    // The size is measured after deletion, not assumed to be zero, so anything left behind still
    // shows; a missing external directory counts as 0.
    val newSize = SettingsViewModel.directorySize(ctx.cacheDir) + (ctx.externalCacheDir?.let { SettingsViewModel.directorySize(it) } ?: 0L)
    viewModel._uiState.update {
        it.copy(
            cacheSize = SettingsViewModel.formatBytes(newSize),
            successMessage = localize("缓存已清除")
        )
    }
}
