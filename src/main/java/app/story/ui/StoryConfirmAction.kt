/*
 * Callable object that runs onConfirm and then reports story.id to onStoryIdSelected.
 */
package app.story.ui

import com.quarero.data.model.Story

internal class StoryConfirmAction(
    private val onConfirm: () -> Unit,
    private val onStoryIdSelected: (String) -> Unit,
    private val story: Story
) : () -> Unit {

    /**
     * This order is fixed: the confirm callback always runs before the id is reported.
     */
    override fun invoke() {
        onConfirm()

        onStoryIdSelected(story.id)
    }
}
