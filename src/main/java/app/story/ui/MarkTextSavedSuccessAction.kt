/*
 * Emits a StoryGenerated app event, so it must run inside a coroutine.
 */
package app.story.ui

import app.preferences.AppEvent
import app.preferences.emitEvent
import app.preferences.eventChannel

suspend fun markTextSavedSuccessAction() {
        emitEvent(AppEvent.StoryGenerated)
    }
