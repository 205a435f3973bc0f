package settings.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.quarero.ui.screens.settings.SettingsViewModel

// Starts the view model's coroutine in its scope.
class ViewModelLaunchAction(val viewModel: SettingsViewModel) : () -> Unit {
    override fun invoke() {
        // The coroutine is bound to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModel.viewModelScope.launch(block = CheckUpdateCoroutine(viewModel))
    }
}
