/*
 * Click callback that passes the bound child's id, converted to a string, to onSelect.
 */
package profile

import com.quarero.data.model.ChildProfile

class ChildIdClickAction(
    private val onSelect: (String) -> Unit,
    private val profile: ChildProfile
) : () -> Unit {
    override fun invoke() {
        onSelect.invoke(profile.id.toString())
    }
}
