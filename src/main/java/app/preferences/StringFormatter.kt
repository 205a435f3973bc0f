package app.preferences

import app.i18n.localize
import java.util.Locale

/**
 * The app's language: the user's preference (AUTO, ZH, EN, kept by PreferencesManager) and, under
 * AUTO, the language that the region or the backend chose. Texts are formatted in that language.
 */
object StringFormatter {
    enum class Language { AUTO, ZH, EN }

    var preference: Language = Language.AUTO

    /** The language in force under AUTO ("zh" or "en"); null leaves it to the device. */
    var language: String? = null

    fun applyLanguage(saved: String) {
        preference = when (saved.lowercase()) {
            "zh" -> Language.ZH
            "en" -> Language.EN
            else -> Language.AUTO
        }
    }

    fun currentLanguage(): String = when (preference) {
        Language.ZH -> "zh"
        Language.EN -> "en"
        Language.AUTO -> language ?: if (Locale.getDefault().language == "en") "en" else "zh"
    }

    fun currentLanguageTag(): String = if (isEnglish()) "en" else "zh-CN"

    fun isEnglish(): Boolean = currentLanguage() == "en"

    fun format(template: String, vararg args: Any?): String = String.format(DateFormatter.locale(), localize(template), *args)
}
