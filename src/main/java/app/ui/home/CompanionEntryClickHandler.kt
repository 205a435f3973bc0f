/*
 * Routes a tap on a companion entry either to story playback or to the generic entry callback,
 * depending on the record's story fields.
 */
package app.ui.home

import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.isStoryOpenable
import com.quarero.data.model.resolveCompanionPlaybackStoryType

class CompanionEntryClickHandler(private val onPlay: ((storyId: String, type: String) -> Unit)?, private val onEntryTap: (CompanionRecord) -> Unit) : Function2<CompanionEntryType, CompanionRecord, Unit> {
    override fun invoke(type: CompanionEntryType, record: CompanionRecord) {
        val storyId = record.storyId
        // Playback needs both a non-null storyId and isStoryOpenable(); in that case a null onPlay
        // makes the tap do nothing, and every other record goes to onEntryTap.
        if (storyId != null && record.isStoryOpenable()) onPlay?.invoke(storyId.toString(), resolveCompanionPlaybackStoryType(record.storyType, record.storyScene)) else onEntryTap(record)
    }
}
