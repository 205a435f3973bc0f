/*
 * Click handler whose only effect is setting the given state to false.
 */
package settings.ui

import androidx.compose.runtime.MutableState

internal class DismissFlagAction(
	private val flag: MutableState<Boolean>,
) : Function0<Unit> {
	override fun invoke() {
		flag.value = false
	}
}
