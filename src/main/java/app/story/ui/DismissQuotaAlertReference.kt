/*
 * Returns the view model's dismissStoryQuotaAlert as a bound callback.
 */
package app.story.ui

import com.quarero.ui.screens.story.EducationalStoryViewModel

 fun dismissQuotaAlertReference(
    viewModel: EducationalStoryViewModel
): () -> Unit {
    return viewModel::dismissStoryQuotaAlert
}
