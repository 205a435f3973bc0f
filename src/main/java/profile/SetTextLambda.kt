/*
 * A change callback that writes each new string into the shared text state, replacing the previous
 * value.
 */
package profile

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SetTextLambda(
    val text: MutableState<String>
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(p1: String) {
        text.value = p1
    }
}
