/*
 * Builds a no-argument lambda that passes the given story to onStorySelected.
 */
package app.ui.create

import com.quarero.data.model.UserStory

private fun StorySelectAction3(
    story: UserStory,
    onStorySelected: (UserStory) -> Unit
) = { -> onStorySelected(story) }
