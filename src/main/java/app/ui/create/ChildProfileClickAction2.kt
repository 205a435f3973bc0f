/*
 * Binds one profile to a click callback, so a no-argument call forwards that profile.
 */
package app.ui.create

import com.quarero.data.model.ChildProfile

private class ChildProfileClickAction2(
    private val onClick: (ChildProfile) -> Unit,
    private val profile: ChildProfile
) : () -> Unit {
    override fun invoke() {
        onClick(profile)
    }
}
