package app.preferences

import app.i18n.localize
import java.util.Locale

/**
 * The app's language: the user's preference (AUTO, ZH, EN, kept by PreferencesManager) and, under
 * AUTO, the language that the region or the backend chose. Texts are formatted in that language.
 */
object StringFormatter {
    enum class Language { AUTO, ZH, EN }

    /**
     * Kept only in memory here; applyLanguage sets it from the saved value.
     */
    var preference: Language = Language.AUTO

    /** The language in force under AUTO ("zh" or "en"); null leaves it to the device. */
    var language: String? = null

    fun applyLanguage(saved: String) {
        // Case-insensitive: "EN" gives EN; any other text, the empty string included, gives AUTO.
        preference = when (saved.lowercase()) {
            "zh" -> Language.ZH
            "en" -> Language.EN
            else -> Language.AUTO
        }
    }

    fun currentLanguage(): String = when (preference) {
        Language.ZH -> "zh"
        Language.EN -> "en"
        // Under AUTO the region's or backend's choice wins; otherwise only an English device gets
        // "en", and every other language gets "zh".
        Language.AUTO -> language ?: if (Locale.getDefault().language == "en") "en" else "zh"
    }

    /**
     * Region-qualified for Chinese only: "en" or "zh-CN".
     */
    fun currentLanguageTag(): String = if (isEnglish()) "en" else "zh-CN"

    fun isEnglish(): Boolean = currentLanguage() == "en"

    /**
     * Localises the Chinese template, then formats it: "升级会员享无限额度，%s/%s 已使用" with 3 and 10 gives
     * "…3/10 已使用".
     */
    fun format(template: String, vararg args: Any?): String = String.format(DateFormatter.locale(), localize(template), *args)

    /** Texts of the companion entry screen (app/ui/create/CompanionEntryScreen.kt). */
    object CompanionEntry {
        // Getters, not stored values: each read localises again, so a language switch shows at
        // once.
        val guidanceTypeHintText: String get() = localize("你想怎样引导孩子？")
        val customGuidanceText: String get() = localize("自定义引导方式")
        val customGuidancePlaceholder: String get() = localize("例如：先安抚情绪，再温柔提醒")
        val sourceCardTitle: String get() = localize("记录内容")
        val howToSaySourcePlaceholderText: String get() = localize("写下当时发生的事，或那句不知道怎么对孩子说的话")
        val howToSayAiAnalyzeButton: String get() = localize("AI 分析")
        val howToSayAiSuggestedPlaceholder: String get() = localize("AI 建议的说法会显示在这里，也可以自己修改")
        val saveDraftActionText: String get() = localize("保存草稿")
        val nextStepDialogTitle: String get() = localize("下一步")
        val confirmDialogTitle: String get() = localize("记录成功")
        val confirmDialogEditActionText: String get() = localize("继续编辑")
        val recordEditActionText: String get() = localize("编辑")
        val recordSectionTitle: String get() = localize("最近记录")
        val recordSectionActionText: String get() = localize("查看全部")
    }

    /** Texts shared by dialogs and buttons. */
    object Ui {
        /**
         * Read anew on each access, like the texts above.
         */
        val actionConfirmTitle: String get() = localize("确定")
        val actionCancelTitle: String get() = localize("取消")
    }
}
