/*
 * Tests StringFormatter's language state. Under zh, format fills Chinese templates. The saved
 * language field and applyLanguage together decide currentLanguage, its tag and isEnglish. @After
 * restores auto and clears the saved choice, because both stay set between tests.
 */
package app.preferences

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The language rules (a saved choice wins over the language AUTO resolved) and formatting of the Chinese templates. */
class StringFormatterTest {
    @After
    fun reset() {
        StringFormatter.applyLanguage("auto")
        StringFormatter.language = null
    }

    @Test
    fun formatsChineseTemplateWithArguments() {
        StringFormatter.applyLanguage("zh")
        assertEquals("已录制 3 个声音", StringFormatter.format("已录制 %s 个声音", 3))
        assertEquals("发现新版本 2.1.0", StringFormatter.format("发现新版本 %s", "2.1.0"))
    }

    @Test
    fun savedChoiceWinsOverResolvedLanguage() {
        StringFormatter.language = "en"
        // With a saved en, auto resolves to English whatever the device locale.
        StringFormatter.applyLanguage("auto")
        assertEquals("en", StringFormatter.currentLanguage())
        assertTrue(StringFormatter.isEnglish())

        // An explicit choice beats the saved one in both directions. zh gives the tag zh-CN.
        StringFormatter.applyLanguage("zh")
        assertEquals("zh", StringFormatter.currentLanguage())
        assertEquals("zh-CN", StringFormatter.currentLanguageTag())

        StringFormatter.language = "zh"
        // Mixed case is accepted: "EN" maps to Language.EN.
        StringFormatter.applyLanguage("EN")
        assertEquals(StringFormatter.Language.EN, StringFormatter.preference)
        assertEquals("en", StringFormatter.currentLanguageTag())

        // Back on auto, the saved zh decides again.
        StringFormatter.applyLanguage("auto")
        assertFalse(StringFormatter.isEnglish())
    }
}
