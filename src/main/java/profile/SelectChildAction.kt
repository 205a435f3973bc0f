/*
 * Click callback that stores the bound child as the selected one and then raises the dialog flag.
 */
package profile

import androidx.compose.runtime.MutableState
import com.quarero.data.model.ChildProfile

class SelectChildAction(
    private val profile: ChildProfile,
    private val selectedChild: MutableState<ChildProfile?>,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedChild.value = profile
        showDialog.value = true
    }
}
