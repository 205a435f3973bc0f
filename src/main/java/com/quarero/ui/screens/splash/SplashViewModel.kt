/*
 * Decides whether the user is domestic or overseas and persists that login mode, preferring the
 * repository's geo answer and falling back to the device locale. warmupGeoMode first applies the
 * stored language settings to StringFormatter, then queries the backend, then passes the decision
 * to applyGeoMode. applyGeoMode saves the mode and any country code, and saves a forced language
 * only when the language preference is auto.
 */
package com.quarero.ui.screens.splash

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import app.preferences.PreferencesManager
import app.preferences.SaveGeoCountryCodeAction
import app.preferences.SaveGeoLoginModeAction
import app.preferences.StringFormatter
import app.preferences.dataStore
import app.preferences.edit
import repository.UserRepository
import java.util.Locale

/**
 * 启动页 ViewModel
 *
 * 识别是否海外用户（接口优先，系统语言兜底），写入 domestic/overseas；
 * 语言偏好为 auto 时回写强制语言。
 */
class SplashViewModel(
    private val userRepository: UserRepository,
    private val preferencesManager: PreferencesManager
) : ViewModel() {

    /** 系统语言兜底判别：非中文即视为海外。供接口不可达或 loginMode 无法识别时用 */
    private fun isOverseasLocale(): Boolean {
        // Example: language "en" gives true and "zh" gives false. With an empty language the
        // country decides, and an empty country counts as CN, giving false.
        val lang = Locale.getDefault().language.lowercase()
        return if (!lang.isBlank()) !lang.startsWith("zh")
        else (Locale.getDefault().country.let { if (it.isBlank()) "CN" else it } != "CN")
    }

    /**
     * 应用地理识别结果：loginMode= domestic/overseas，并尝试在 auto 下回写语言。
     * - 优先取后端 suggestedLanguage，缺省时海外按 en、国内按 zh。
     * - countryCode 非空时持久化。
     * - auto 时写入强制语言，并交给 StringFormatter。
     */
    private suspend fun applyGeoMode(
        overseas: Boolean,
        currentPref: String,
        countryCode: String?,
        suggestedLanguage: String?
    ) {
        val mode = if (overseas) "overseas" else "domestic"
        preferencesManager.appContext.dataStore.edit(SaveGeoLoginModeAction(mode))

        // 保存国家码
        val finalCountry = countryCode?.takeIf { !it.isNullOrBlank() }
        // A null or blank country code is not written, so any previously stored code stays as it
        // was.
        if (finalCountry != null) {
            preferencesManager.appContext.dataStore.edit(SaveGeoCountryCodeAction(finalCountry))
        }

        if (currentPref.equals("auto", ignoreCase = true)) {
            // Only "zh" or "en" from the backend, in any case, is accepted. Anything else or null
            // falls back by region; for example, "fr" with overseas true resolves to "en".
            val resolved = suggestedLanguage?.lowercase()?.let {
                if (it == "zh") "zh" else if (it == "en") "en" else null
            } ?: if (overseas) "en" else "zh"
            preferencesManager.saveForceLanguage(resolved)
            StringFormatter.language = resolved
        }
    }

    suspend fun warmupGeoMode() {
        val pref = preferencesManager.getLanguagePreference()
        // 先把已持久化的语言应用上
        StringFormatter.applyLanguage(pref)
        val force = preferencesManager.getForceLanguage()
        // A blank stored forced language sets StringFormatter.language to null.
        StringFormatter.language = if (force.isBlank()) null else force

        val result = userRepository.getGeoMode()
        if (result.isFailure) {
            // 接口失败：走系统语言兜底
            applyGeoMode(isOverseasLocale(), pref, null, null)
            return
        }

        val r = result.getOrNull()
        // The match ignores case, and a null result also takes the locale fallback.
        val decidedByBackend = when (r?.loginMode?.lowercase()) {
            "overseas" -> true
            "domestic" -> false
            else -> isOverseasLocale()  // 后端返回值无法识别时本地兜底
        }
        applyGeoMode(decidedByBackend, pref, r?.countryCode, r?.suggestedLanguage)
    }
}
