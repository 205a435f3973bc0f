/*
 * A callback that reports a cleared profile selection by passing null.
 */
package app.story.ui

import com.quarero.data.model.ChildProfile

private class ProfileCallbackAction(
    val onProfileSelected: (ChildProfile?) -> Unit
) : () -> Unit {
    override fun invoke() {
        onProfileSelected.invoke(null)
    }
}
