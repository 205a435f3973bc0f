/*
 * Click action that passes a companion record's story id, as a string, and its playback story type
 * resolved from type and scene to the callback.
 */
package app.ui.create

import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.resolveCompanionPlaybackStoryType

class PlayCompanionRecordAction(
    private val callback: Function2<String, String, Unit>,
    private val record: CompanionRecord
) : Function0<Unit> {
    override operator fun invoke() {
        callback(
            record.storyId.toString(),
            resolveCompanionPlaybackStoryType(record.storyType, record.storyScene)
        )
    }
}
