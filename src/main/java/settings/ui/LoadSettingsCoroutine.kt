/*
 * Loads the settings screen state. It sets the loading flag, starts four concurrent fetches in the
 * caller's scope, then merges their results with the app version and cache size into one UI state
 * update that clears the flag. If the user or subscription result fails, the stored phone, an
 * empty nickname and the free-user label are kept.
 */
package settings.ui

import app.i18n.localize
import android.content.pm.PackageManager
import app.preferences.StringFormatter
import com.quarero.ui.screens.settings.SettingsViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

internal suspend fun CoroutineScope.loadSettingsCoroutine(viewModel: SettingsViewModel) {
    viewModel._uiState.update { it.copy(isLoading = true, errorMessage = null) }

    // The four async calls run concurrently, and each is awaited below, so the function returns
    // only after all of them finish.
    val phoneDeferred = async {
        viewModel.preferencesManager.getUserPhone()
    }
    val userDeferred = async {
        viewModel.userRepository.getUserInfo()
    }
    val membershipDeferred = async {
        viewModel.subscriptionRepository.getCurrentSubscription()
    }
    val languagePreferenceDeferred = async {
        viewModel.preferencesManager.getLanguagePreference()
    }

    // The stored phone is the fallback; it is replaced below only when the fetched user has a
    // non-blank phone.
    var phone = SettingsViewModel.maskPhone(phoneDeferred.await())
    var nickname = ""
    var membership = localize("免费用户")

    val languageValue = languagePreferenceDeferred.await()?.lowercase(Locale.ROOT)
    // The match ignores case, so "ZH" maps to ZH; null or any other value falls back to AUTO.
    val preference = when (languageValue) {
        "zh" -> StringFormatter.Language.ZH
        "en" -> StringFormatter.Language.EN
        else -> StringFormatter.Language.AUTO
    }

    userDeferred.await().getOrNull()?.let { user ->
        val masked = user.phone.orEmpty()
        if (!masked.isBlank()) {
            phone = SettingsViewModel.maskPhone(masked)
        }
        nickname = user.nickname.orEmpty()
    }

    membershipDeferred.await().getOrNull()?.let { subscription ->
        membership = subscription.currentTier.displayName
    }

    val context = viewModel.context
    // This fallback stays when the package lookup throws NameNotFoundException or versionName is
    // null.
    var versionName = "1.0.0"
    try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        packageInfo.versionName?.let { versionName = it }
    } catch (_: PackageManager.NameNotFoundException) {
    }

    val cacheSize = SettingsViewModel.directorySize(context.cacheDir) + (context.externalCacheDir?.let { SettingsViewModel.directorySize(it) } ?: 0L)

    viewModel._uiState.update {
        it.copy(
            userPhone = phone,
            userNickname = nickname,
            membershipStatus = membership,
            cacheSize = SettingsViewModel.formatBytes(cacheSize),
            appVersion = versionName,
            languagePreference = preference,
            languageDisplay = SettingsViewModel.languageLabel(preference),
            isLoading = false
        )
    }
}
