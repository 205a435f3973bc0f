/*
 * Click handler that starts playback for a companion record. It passes onPlay the story id as a
 * string and the story type that resolveCompanionPlaybackStoryType derives from the record's type
 * and scene.
 */
package app.ui.create

import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.resolveCompanionPlaybackStoryType

class CompanionRecordPlayAction(
    val onPlay: Function2<String, String, Unit>,
    val record: CompanionRecord,
) : Function0<Unit> {
    override fun invoke() {
        onPlay.invoke(
            record.storyId.toString(),
            resolveCompanionPlaybackStoryType(record.storyType, record.storyScene)
        )
        return
    }
}
