/*
 * Quiet refresh step for user stories; it simply runs model.loadMyStories.
 */
package com.quarero.ui.screens.create

internal class RefreshQuietlyUserStoriesContinuation(
    private val model: CreateViewModel,
) {
    suspend operator fun invoke() = model.loadMyStories()
}
