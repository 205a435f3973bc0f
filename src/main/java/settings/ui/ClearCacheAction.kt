/*
 * Closes a dialog by clearing its flag, then starts clearing the cache through the view model.
 */
package settings.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.quarero.ui.screens.settings.SettingsViewModel

internal class ClearCacheAction(
	private val viewModel: SettingsViewModel,
	private val flag: MutableState<Boolean>,
) : Function0<Unit> {
	override fun invoke() {
		flag.value = false
		// The work runs in viewModelScope, so it outlives the dialog and stops only when the view
		// model is cleared.
		viewModel.viewModelScope.launch {
			viewModel.clearCache()
		}
	}
}
