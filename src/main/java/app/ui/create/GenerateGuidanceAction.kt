/*
 * Click action that launches GuidanceGenerationJob for the loaded record in the view model's
 * scope, but only when no refresh is running.
 */
package app.ui.create

import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.create.CompanionRecordDetailViewModel
import kotlinx.coroutines.launch

internal class GenerateGuidanceAction(
    private val viewModel: CompanionRecordDetailViewModel
) : (() -> Unit) {
    override fun invoke() {
        // Without a record, the click does nothing.
        val record = viewModel.uiState.value.record ?: return
        if (!viewModel.uiState.value.isRefreshing) {
            viewModel.viewModelScope.launch { GuidanceGenerationJob(viewModel, record).run() }
        }
    }
}
