/*
 * Shows the pending error message as a short toast and clears it once it has been shown.
 */
package app.subscription

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.quarero.ui.screens.subscription.SubscriptionViewModel
import kotlinx.coroutines.flow.update

/**
 * 错误 Toast 效果
 */
private suspend fun showMessageToastEffect(context: Context, viewModel: SubscriptionViewModel, uiState: State<SubscriptionUiState>) {
    uiState.value.errorMessage?.let {
        // When no plans are loaded, the error is neither shown as a toast nor cleared, so it stays
        // in the state.
        if (uiState.value.plans.isNotEmpty()) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            viewModel._state.update { state -> state.copy(errorMessage = null) }
        }
    }
}
