/*
 * Composable wrapper that renders CompanionRecordListEmptyState with both callbacks, the current
 * composer and the stored change flags with their lowest bit set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.updateChangedFlags

internal class DualActionButtonsContent(
    private val changedFlags: Int,
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        CompanionRecordListEmptyState(onFirst, onSecond, currentComposer, updateChangedFlags(changedFlags or 1))
    }
}
