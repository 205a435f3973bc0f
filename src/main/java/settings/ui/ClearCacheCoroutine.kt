package settings.ui

import app.i18n.localize
import com.quarero.ui.screens.settings.SettingsViewModel
import kotlinx.coroutines.flow.update

private suspend fun clearCacheCoroutine(viewModel: SettingsViewModel) {
    val ctx = viewModel.context
    viewModel.deleteDirectory(ctx.cacheDir)
    // External cache may be null when shared storage is unavailable; it is then skipped.
    ctx.externalCacheDir?.let { viewModel.deleteDirectory(it) }
    // Size is re-measured rather than set to zero, since entries that could not be deleted still
    // count.
    val newSize = viewModel.directorySize(ctx.cacheDir) + (ctx.externalCacheDir?.let { viewModel.directorySize(it) } ?: 0L)
    viewModel.uiState.update {
        it.copy(
            cacheSize = viewModel.formatBytes(newSize),
            message = localize("缓存已清除")
        )
    }
}
