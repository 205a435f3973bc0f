/*
 * Passes its seven arguments, in the same order, to CompanionRecordSection, which does all of the
 * drawing.
 */
package app.ui.create

import androidx.compose.runtime.Composable

import com.quarero.data.model.CompanionRecord

@Composable
private fun CompanionRecordSectionInvoker(
    records: List<CompanionRecord>,
    recordsLoading: Boolean,
    recordsSubtitle: String?,
    preparingCompanionStory: Boolean,
    onCompanionStoryClick: () -> Unit,
    onRecordClick: (CompanionRecord) -> Unit,
    onRecordUpdate: (String, String) -> Unit
) {
    // Nothing is filtered or changed on the way through.
    CompanionRecordSection(records, recordsLoading, recordsSubtitle, preparingCompanionStory, onCompanionStoryClick, onRecordClick, onRecordUpdate)
}
