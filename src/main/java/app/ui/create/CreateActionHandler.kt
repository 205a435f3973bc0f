/*
 * Builds a success callback that clears the pending notice first, then passes the story id as text
 * or reports it missing.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

internal fun onCreateSuccess(
  viewModel: CreateViewModel,
  storyId: Long?,
  onStoryIdReady: (String) -> Unit,
  onMissingId: () -> Unit,
): () -> Unit {
  return {
    viewModel.clearPendingNotice()
    // A null id takes the onMissingId path, so onStoryIdReady never receives an empty or
    // placeholder id.
    if (storyId != null) {
      onStoryIdReady(storyId.toString())
    } else {
      onMissingId()
    }
  }
}
