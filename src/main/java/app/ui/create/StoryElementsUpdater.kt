/*
 * Exposes this view model's updateStoryElements as a plain string callback.
 */
package app.ui.create

import com.quarero.ui.screens.create.CreateViewModel

internal fun StoryElementsUpdater(viewModel: CreateViewModel): (String) -> Unit = viewModel::updateStoryElements
