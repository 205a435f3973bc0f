/*
 * Wraps a record and its two callbacks as a composable lambda without parameters that draws
 * CompanionRecordItem with them.
 */
package app.ui.create

import androidx.compose.runtime.Composable
import com.quarero.data.model.CompanionRecord

internal class CompanionRecordItemContent(private val record: CompanionRecord, private val onRecordSelected: (CompanionRecord) -> Unit, private val onStorySelected: (String, String) -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CompanionRecordItem(record = this.record, onRecordSelected = this.onRecordSelected, onStorySelected = this.onStorySelected)
    }
}
