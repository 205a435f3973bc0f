/*
 * Holds the settings screen's state as one immutable value. Code such as the update check replaces
 * it through copy instead of changing fields in place.
 */
package settings.ui

import app.i18n.localize
import app.preferences.StringFormatter

/**
 * Before any data loads, membership and cache size show localized placeholder text and the
 * language is AUTO. The update fields stay null until a check succeeds.
 */
data class SettingsUiState(
    val userPhone: String = "",
    val userNickname: String = "",
    val membershipStatus: String = localize("免费用户"),
    val cacheSize: String = localize("计算中..."),
    val appVersion: String = "1.0.0",
    val updateChecking: Boolean = false,
    val updateAvailable: Boolean = false,
    val latestVersionName: String? = null,
    val updateUrl: String? = null,
    val updateChangelog: String? = null,
    val forceUpdate: Boolean = false,
    val hasCheckedUpdate: Boolean = false,
    val languagePreference: StringFormatter.Language = StringFormatter.Language.AUTO,
    val languageDisplay: String = "",
    val isLoading: Boolean = false,
    val isLoggedOut: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null
)
