package Z0

import app.preferences.AppEvent
import app.preferences.EventType
import app.preferences.eventChannelWrapper
import kotlinx.coroutines.CoroutineScope

/**
 * 监听应用级事件
 */
private suspend fun CoroutineScope.observeNotifications(viewModel: HomeViewModel) {
    eventChannelWrapper.collect { event: AppEvent ->
        when (event) {
            is AppEvent.VoiceModelCreated -> viewModel.refreshData()
            is AppEvent.StoryGenerated -> viewModel.refreshData()
            is AppEvent.DataUpdated -> when (event.type) {
                // Only these two kinds of data update trigger a refresh; other kinds are ignored.
                EventType.VOICE_MODEL,
                EventType.STORY_GENERATION_TASKS -> {
                    viewModel.refreshData()
                }
                else -> Unit
            }
            is AppEvent.LanguageChanged -> viewModel.refreshData()
            else -> Unit
        }
    }
}
