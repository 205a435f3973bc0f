/*
 * Shows the pending success message as a short toast, then clears it so it is not shown again.
 */
package app.subscription

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.quarero.ui.screens.subscription.SubscriptionViewModel
import kotlinx.coroutines.flow.update

/**
 * 成功 Toast 效果
 */
private suspend fun showErrorToastEffect(context: Context, viewModel: SubscriptionViewModel, uiState: State<SubscriptionUiState>) {
    // Nothing happens when successMessage is null.
    uiState.value.successMessage?.let {
        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        viewModel._state.update { state -> state.copy(successMessage = null) }
    }
}
