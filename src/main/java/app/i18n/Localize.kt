package app.i18n

import app.preferences.StringFormatter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The one localisation function. The app's texts are written in Chinese and every one of them that
 * reaches the screen passes through here. In English (StringFormatter.isEnglish()) a text is looked
 * up in the table /app/i18n/en.json, keyed by the Chinese text; a text missing there, and every text
 * in Chinese, is shown as given.
 */
fun localize(text: String): String = if (StringFormatter.isEnglish()) english[text] ?: text else text

/** The English table, read once on first use. */
private val english: Map<String, String> by lazy {
    // Without the resource the table is empty and every text shows as given.
    val stream = StringFormatter::class.java.getResourceAsStream("/app/i18n/en.json") ?: return@lazy emptyMap()
    // A malformed file throws from localize in English; lazy retries and throws again on each use.
    stream.reader(Charsets.UTF_8).use { Gson().fromJson(it, object : TypeToken<Map<String, String>>() {}.type) }
}
