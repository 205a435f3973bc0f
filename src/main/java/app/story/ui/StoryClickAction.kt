/*
 * Reports a story tap by passing the captured story's id, converted to a string, to the click
 * callback.
 */
package app.story.ui

import com.quarero.data.model.UserStory

class StoryClickAction internal constructor(
    private val story: UserStory,
    private val onStoryClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onStoryClick(story.id.toString())
    }
}
