/*
 * On invoke, passes story.id and then the captured storyId to onConfirm, in that order.
 */
package profile

import com.quarero.data.model.Story

class StoryIdNotifyAction(private val onConfirm: Function2<String, String, Unit>, private val story: Story, private val storyId: String) : Function0<Unit> {
    override fun invoke() {
        onConfirm.invoke(story.id, storyId)
    }
}
