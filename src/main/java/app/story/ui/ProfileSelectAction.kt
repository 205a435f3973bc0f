/*
 * A zero-argument click action that passes the stored profile to onProfileSelected each time it is
 * invoked.
 */
package app.story.ui

import com.quarero.data.model.ChildProfile

class ProfileSelectAction(
    val onProfileSelected: (ChildProfile) -> Unit,
    val profile: ChildProfile,
) : Function0<Unit> {
    override fun invoke() {
        onProfileSelected(profile)
    }
}
