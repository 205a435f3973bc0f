/*
 * Singleton list-change callback that discards both the story list and the flag.
 */
package app.story.ui

import com.quarero.data.model.Story

internal object IgnoreListChange : (List<Story>, Boolean) -> Unit {
    override fun invoke(stories: List<Story>, flag: Boolean) = Unit
}
