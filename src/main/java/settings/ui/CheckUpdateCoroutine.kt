/*
 * Runs one update check for the settings screen and writes the result into the view model's shared
 * UI state. It marks the check as running, fetches the latest release record from the update
 * repository, and compares that record's version code with the installed package's. On success,
 * the release name, link, changelog and force flag are stored whether or not an update exists. On
 * failure, only the running flag, the checked flag and an error message change.
 */
package settings.ui

import app.i18n.localize
import android.content.pm.PackageManager
import android.os.Build
import com.quarero.data.model.response.AndroidUpdateInfo
import com.quarero.ui.screens.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class CheckUpdateCoroutine(private val viewModel: SettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This is set before the fetch so the UI can show progress. Every later branch sets it
        // back to false.
        viewModel._uiState.update { it.copy(updateChecking = true) }
        val result = viewModel.appUpdateRepository.fetchLatest()
        result.onSuccess { info: AndroidUpdateInfo ->
            val context = viewModel.context
            // Falls back to 1 when the installed package cannot be read
            var currentVersionCode = 1L
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // longVersionCode exists only from API 28 on. Older devices read the int
                // versionCode and widen it to Long.
                currentVersionCode = if (Build.VERSION.SDK_INT >= 28) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            // The comparison is strict, so equal codes count as up to date: remote 12 against
            // installed 12 gives false. If the package lookup failed, the installed code stays 1,
            // so any remote code of 2 or more reports an update.
            val hasUpdate = info.versionCode > currentVersionCode
            viewModel._uiState.update {
                if (hasUpdate) {
                    it.copy(
                        updateChecking = false,
                        updateAvailable = true,
                        latestVersionName = info.versionName,
                        updateUrl = info.url,
                        updateChangelog = info.changelog,
                        forceUpdate = info.forceUpdate,
                        hasCheckedUpdate = true
                    )
                } else {
                    // Even with no update, the release fields are refreshed and a localized
                    // success message is set.
                    it.copy(
                        updateChecking = false,
                        updateAvailable = false,
                        latestVersionName = info.versionName,
                        updateUrl = info.url,
                        updateChangelog = info.changelog,
                        forceUpdate = info.forceUpdate,
                        hasCheckedUpdate = true,
                        successMessage = localize("已是最新版本")
                    )
                }
            }
        }
        // A Result is either success or failure, so only one of these two blocks changes the
        // state.
        result.onFailure {
            viewModel._uiState.update {
                it.copy(
                    updateChecking = false,
                    hasCheckedUpdate = true,
                    errorMessage = localize("检查更新失败，请稍后再试")
                )
            }
        }
    }
}
