/*
 * Public lambda that maps a Story to its id, typed as Any?.
 */
package app.story.ui

import com.quarero.data.model.Story

val StoryIdMapper: (Story) -> Any? = { item -> item.id }
