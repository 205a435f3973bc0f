/*
 * Calls onConfirm with the story's own id first and the separately captured storyId second.
 */
package profile

import com.quarero.data.model.Story

class StoryIdInvokeAction(private val onConfirm: Function2<String, String, Unit>, private val story: Story, private val storyId: String) : Function0<Unit> {
    override fun invoke() {
        onConfirm.invoke(story.id, storyId)
    }
}
