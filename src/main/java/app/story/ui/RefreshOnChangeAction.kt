/*
 * Starts a fresh story load. It first cancels any running data and filter jobs so that only the
 * new job updates the state.
 */
package app.story.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshOnChangeAction(
    private val viewModel: DiscoverViewModel
) : Function0<Unit> {

    override fun invoke() {
        // The bumped counter becomes the request id this job carries.
        viewModel.sessionCounter++
        val session = viewModel.sessionCounter

        viewModel.dataJob?.cancel()
        viewModel.filterJob?.cancel()

        viewModel.dataJob = viewModel.viewModelScope.launch {
            RefreshStoriesJob(viewModel, session).run()
        }
    }
}
