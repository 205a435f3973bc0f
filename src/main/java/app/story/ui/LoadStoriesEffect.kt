/*
 * Replaces the given list's contents with search history loaded from SearchHistoryStore, clearing
 * it first so earlier entries do not remain.
 */
package app.story.ui

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.preferences.SearchHistoryStore

internal class LoadStoriesEffect(
    private val list: SnapshotStateList<String>,
    private val context: Context,
) {
    suspend operator fun invoke() {
        list.clear()
        list.addAll(SearchHistoryStore.load(context))
    }
}
