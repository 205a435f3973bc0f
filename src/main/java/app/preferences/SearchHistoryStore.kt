package app.preferences

import android.content.Context

/** The discover screen's recent search words, newest first, kept on the device. */
object SearchHistoryStore {
    private const val PREFS = "search_history"
    private const val KEY = "keywords"
    private const val MAX = 10

    /**
     * Entries are newline-separated, so a keyword holding a newline comes back as several; blank
     * entries are dropped.
     */
    fun load(context: Context): List<String> =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)
            ?.split('\n')?.filter { it.isNotBlank() } ?: emptyList()

    /** Puts [keyword] first, dropping an earlier copy and anything past the newest ten. */
    fun add(context: Context, keyword: String): List<String> {
        // Compares trimmed text: with ["b","a"], adding " a " gives ["a","b"].
        val list = (listOf(keyword.trim()) + load(context).filter { it != keyword.trim() }).take(MAX)
        // apply writes in the background; the returned list is already the new state.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, list.joinToString("\n")).apply()
        return list
    }

    fun clear(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY).apply()
    }
}
