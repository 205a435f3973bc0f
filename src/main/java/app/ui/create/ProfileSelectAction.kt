/*
 * Click callback that reports the id of the captured profile to onSelect.
 */
package app.ui.create

import com.quarero.data.model.ChildProfile

/**
 * ProfileSelectAction - 档案选择操作 Lambda
 */
class ProfileSelectAction(
    val onSelect: (Long) -> Unit,
    val profile: ChildProfile
) : () -> Unit {
    override fun invoke() {
        onSelect(profile.id)
    }
}
