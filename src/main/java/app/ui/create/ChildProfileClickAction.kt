/*
 * Click handler that ignores any profile and always passes null to onSelected.
 */
package app.ui.create

import com.quarero.data.model.ChildProfile

private class ChildProfileClickAction(
    private val onSelected: (ChildProfile?) -> Unit
) : Function0<Unit> {
    override fun invoke() = onSelected(null)
}
