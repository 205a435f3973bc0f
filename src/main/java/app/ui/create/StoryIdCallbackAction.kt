/*
 * A no-argument callback that converts the story's id to a string and passes it to onSelected.
 */
package app.ui.create

import com.quarero.data.model.UserStory

private class StoryIdCallbackAction(
    private val story: UserStory,
    private val onSelected: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelected(story.id.toString())
    }
}
