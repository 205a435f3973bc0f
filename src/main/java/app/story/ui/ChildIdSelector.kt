/*
 * Maps a child profile to its id, for use as a key selector.
 */
package app.story.ui

import com.quarero.data.model.ChildProfile

object ChildIdSelector : (ChildProfile) -> String {
    override fun invoke(profile: ChildProfile): String = profile.id
}
