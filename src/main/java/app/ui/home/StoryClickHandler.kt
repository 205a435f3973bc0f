/*
 * Click callback object: invoking it reports the story's id, converted with toString, to
 * onStoryId.
 */
package app.ui.home

import com.quarero.data.model.Story

/**
 * 故事卡片点击处理
 */
internal class StoryClickHandler(
    private val onStoryId: (String) -> Unit,
    private val story: Story
) : (() -> Unit) {
    override fun invoke() {
        onStoryId(story.id.toString())
    }
}
