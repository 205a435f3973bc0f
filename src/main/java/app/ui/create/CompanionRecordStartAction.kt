/*
 * Zero-argument start handler with the same body as the play action. It passes onPlay the story id
 * as text and the type resolved from the record's type and scene.
 */
package app.ui.create

import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.resolveCompanionPlaybackStoryType

class CompanionRecordStartAction(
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
