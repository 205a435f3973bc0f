/*
 * A click callback that sets the shared visible state to true. Calling it again leaves the state
 * true.
 */
package profile

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SetTrueLambda(
    val visible: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        visible.value = true
    }
}
