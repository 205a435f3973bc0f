/*
 * Backs the settings screen with one SettingsUiState flow, which loadSettingsCoroutine fills on
 * creation and again on refresh. A language change writes a code to the DataStore, updates
 * StringFormatter, then updates the state and broadcasts LanguageChanged. Logout clears the login
 * session before it sets isLoggedOut. Cache clearing and update checks are suspend functions that
 * run in the caller's coroutine.
 */
package com.quarero.ui.screens.settings

import app.i18n.localize
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.AppEvent
import app.preferences.emitEvent
import app.preferences.PreferencesManager
import app.preferences.SaveLanguagePreferenceAction
import app.preferences.StringFormatter
import app.preferences.dataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.AppUpdateRepository
import repository.SubscriptionRepository
import repository.UserRepository
import settings.ui.loadSettingsCoroutine
import settings.ui.clearCacheCoroutine
import settings.ui.CheckUpdateCoroutine
import app.preferences.ClearLoginSessionAction
import app.preferences.edit
import settings.ui.SettingsUiState
import java.io.File
import java.util.Locale
import androidx.datastore.preferences.core.edit
import cache.CacheManager

class SettingsViewModel(
    internal val context: Context,
    internal val userRepository: UserRepository,
    internal val subscriptionRepository: SubscriptionRepository,
    internal val preferencesManager: PreferencesManager,
    internal val cacheManager: CacheManager,
    internal val appUpdateRepository: AppUpdateRepository
) : ViewModel() {
    internal val _uiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    companion object {
        // Deletes depth first, so each subdirectory is emptied before its own delete, and leaves
        // the given directory in place; a null listFiles, as for a plain file, deletes nothing.
        fun deleteDirectory(directory: File) {
            directory.listFiles()?.forEach { child ->
                if (child.isDirectory) deleteDirectory(child)
                child.delete()
            }
        }

        // Sums file lengths recursively; a missing root gives 0, and so does a plain file, because
        // listFiles returns null for it.
        fun directorySize(root: File): Long {
            if (!root.exists()) return 0L
            var total = 0L
            root.listFiles()?.forEach { child ->
                total += if (child.isDirectory) directorySize(child) else child.length()
            }
            return total
        }

        // Uses 1024-based units, e.g. 1536 gives "1.5 KB"; String.format follows the default
        // locale, so the decimal mark may be a comma.
        fun formatBytes(bytes: Long): String {
            return when {
                bytes < 1024 -> "$bytes B"
                bytes < 1024 * 1024 -> String.format("%.1f KB", bytes / 1024.0)
                bytes < 1024 * 1024 * 1024 -> String.format("%.1f MB", bytes / (1024.0 * 1024.0))
                else -> String.format("%.2f GB", bytes / (1024.0 * 1024.0 * 1024.0))
            }
        }

        fun languageLabel(language: StringFormatter.Language): String = localize(when (language) {
            StringFormatter.Language.AUTO -> "自动（跟随地区）"
            StringFormatter.Language.ZH -> "简体中文"
            StringFormatter.Language.EN -> "英文"
        })

        // Keeps the first three characters and everything from index 7, e.g. "13812345678" becomes
        // "138****5678"; shorter values are returned as they are.
        fun maskPhone(value: String): String {
            if (value.length < 7) return value
            return "${value.substring(0, 3)}****${value.substring(7)}"
        }
    }

    init {
        viewModelScope.launch {
            loadSettingsCoroutine(this@SettingsViewModel)
        }
    }

    fun resetState() { _uiState.update { it.copy(errorMessage = null, successMessage = null) } }

    fun updateLanguage(language: StringFormatter.Language) {
        viewModelScope.launch {
            // The stored code is "auto", "zh" or "en"; edit suspends until the write is done, so
            // the steps below run after the save.
            preferencesManager.context.dataStore.edit(SaveLanguagePreferenceAction(
                when (language) {
                    StringFormatter.Language.AUTO -> "auto"
                    StringFormatter.Language.ZH -> "zh"
                    StringFormatter.Language.EN -> "en"
                }, null
            ))
            StringFormatter.preference = language
            // For AUTO, an existing forced language wins. Otherwise the geo login mode, read on
            // the IO dispatcher, decides: "overseas" gives en and "domestic" gives zh, while any
            // other value falls back to the device locale, where English gives en and anything
            // else gives zh.
            if (language == StringFormatter.Language.AUTO) {
                val existingForced = preferencesManager.getForceLanguage()
                val resolved = existingForced.ifBlank {
                    val region = withContext(Dispatchers.IO) { preferencesManager.getGeoLoginMode() }.lowercase()
                    when {
                        region == "overseas" -> "en"
                        region == "domestic" -> "zh"
                        Locale.getDefault().language.lowercase().startsWith("en") -> "en"
                        else -> "zh"
                    }
                }
                StringFormatter.language = resolved
                // Saved only while the forced language is still blank, so a value set earlier is
                // never overwritten.
                if (preferencesManager.getForceLanguage().isBlank()) {
                    preferencesManager.saveForceLanguage(resolved)
                }
            }
            _uiState.update { it.copy(
                languagePreference = language,
                languageDisplay = languageLabel(language)
            ) }
            // Emitted last, after StringFormatter and the state hold the new language, so
            // listeners read the updated values.
            emitEvent(AppEvent.LanguageChanged.INSTANCE)
        }
    }

    /** Reads the rows again, e.g. after the nickname was changed on its own page. */
    fun refresh() {
        viewModelScope.launch { loadSettingsCoroutine(this@SettingsViewModel) }
    }

    suspend fun clearCache() = clearCacheCoroutine(this)

    /**
     * viewModelScope is passed in to the check, while the call itself suspends the caller.
     */
    suspend fun checkUpdate() = CheckUpdateCoroutine(this).invoke(viewModelScope)

    /** Ends the session: the saved login is cleared and the screen goes back to sign-in. */
    fun logout() {
        viewModelScope.launch {
            // The edit finishes before isLoggedOut is set, so the flag goes up only after the
            // session has been cleared.
            preferencesManager.context.dataStore.edit(ClearLoginSessionAction(2, null))
            _uiState.update { it.copy(isLoggedOut = true) }
        }
    }
}
