/*
 * Turns a story tap into an onPlay call, passing the story id as a string.
 */
package app.ui.home

import com.quarero.data.model.Story

class StoryIdClickHandler(private val onPlay: (storyId: String) -> Unit) : Function1<Story, Unit> { override fun invoke(story: Story) { onPlay(story.id.toString()) } }
