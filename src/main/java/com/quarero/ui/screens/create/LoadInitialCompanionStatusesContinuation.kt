/*
 * Initial load step for companion statuses; it simply runs model.loadStories.
 */
package com.quarero.ui.screens.create

internal class LoadInitialCompanionStatusesContinuation(
    private val model: CreateViewModel,
) {
    suspend operator fun invoke() = model.loadStories()
}
