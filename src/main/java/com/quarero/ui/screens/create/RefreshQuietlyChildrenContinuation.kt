/*
 * Quiet refresh step; it suspends on model.loadChildProfiles and returns its result.
 */
package com.quarero.ui.screens.create

internal class RefreshQuietlyChildrenContinuation(
    private val model: CreateViewModel,
) {
    suspend operator fun invoke() = model.loadChildProfiles()
}
