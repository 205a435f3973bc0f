/*
 * Collects app events from the shared event channel and asks the create view model to refresh
 * quietly. This happens for story-generated and voice-model-created events and for data updates of
 * certain types. Every other event is ignored, and run suspends for as long as the collection
 * lasts.
 */
package app.ui.create

import app.preferences.AppEvent
import app.preferences.eventChannelWrapper
import com.quarero.ui.screens.create.CreateViewModel
import kotlinx.coroutines.flow.FlowCollector

class NotificationObserverJob(
    private val model: CreateViewModel,
) {
    suspend fun run() {
        eventChannelWrapper.collect(NotificationCollector(model))
    }

    private class NotificationCollector(
        private val model: CreateViewModel,
    ) : FlowCollector<AppEvent> {
        override suspend fun emit(value: AppEvent) {
            when (value) {
                is AppEvent.StoryGenerated, is AppEvent.VoiceModelCreated -> model.refreshQuietly()
                // Only the first two data types trigger a refresh.
                is AppEvent.DataUpdated -> when (value.type.ordinal) {
                    0, 1 -> model.refreshQuietly()
                    else -> Unit
                }
                else -> Unit
            }
        }
    }
}
