/*
 * Checks the Chinese-to-English string table. The first test shows that with English applied,
 * localize and StringFormatter.format turn Chinese source text into English, and that with Chinese
 * applied they return it unchanged. The second test loads the bundled en.json and compares the
 * placeholders of every key with those of its value. The @After step clears both language settings
 * so later tests start on auto.
 */
package app.i18n

import app.preferences.StringFormatter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** localize reads the English table only in English; every entry keeps its template's placeholders. */
class LocalizeTest {
    @After
    fun resetLanguage() {
        // Both resets are needed, because a saved language overrides what auto resolves to.
        StringFormatter.applyLanguage("auto")
        StringFormatter.language = null
    }

    @Test
    fun englishIsLookedUpAndChineseIsGivenBack() {
        StringFormatter.applyLanguage("en")
        assertEquals("Story coins", localize("故事币"))
        // The whole template, %s markers included, is the lookup key, and the arguments fill the
        // English markers in order.
        assertEquals("Your membership expires in 3 days (2026-03-01)", StringFormatter.format("会员将于 %s 天后到期（%s）", 3, "2026-03-01"))
        StringFormatter.applyLanguage("zh")
        assertEquals("故事币", localize("故事币"))
        assertEquals("本月故事额度剩余 2 个", StringFormatter.format("本月故事额度剩余 %s 个", 2))
    }

    @Test
    fun everyEntryKeepsItsPlaceholders() {
        val table: Map<String, String> = LocalizeTest::class.java.getResourceAsStream("/app/i18n/en.json")!!.reader().use {
            Gson().fromJson(it, object : TypeToken<Map<String, String>>() {}.type)
        }
        // Guards against an empty or wrongly loaded resource, which would pass the placeholder
        // check with nothing in it.
        assertTrue(table.size > 900)
        // Matches a Java format specifier: an optional argument index such as 1$, then flags,
        // width, precision and a conversion letter, or %%.
        val placeholder = Regex("""%(\d+\$)?[-#+ 0,(<]*\d*(\.\d+)?[a-zA-Z%]""")
        // Drops the index and sorts, so translations may reorder arguments: "%1$s … %2$d" and
        // "%2$d … %1$s" both give [%d, %s].
        fun kinds(s: String) = placeholder.findAll(s).map { it.value.replace(it.groupValues[1], "") }.sorted().toList()
        // Keeps the mismatched Chinese/English pairs so the failure message names them.
        val faults = table.filter { (zh, en) -> kinds(zh) != kinds(en) }
        assertTrue("placeholders differ: $faults", faults.isEmpty())
    }
}
