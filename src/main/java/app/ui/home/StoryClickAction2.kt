/*
 * When invoked, passes the held story's id, converted to a string, to onClick.
 */
package app.ui.home

import com.quarero.data.model.Story

class StoryClickAction2(
    val onClick: (String) -> Unit,
    val story: Story
) : () -> Unit {
    override fun invoke() {
        onClick(story.id.toString())
    }
}
