/*
 * Keeps the profile view model current by collecting every event from eventChannelWrapper and
 * calling refreshData for voice-model-created, story-generated and language-changed events.
 */
package profile

import app.preferences.AppEvent
import app.preferences.EventType
import app.preferences.eventChannelWrapper
import com.quarero.ui.screens.profile.ProfileViewModel

/**
 * 监听通知事件的协程体 - suspend函数
 */
suspend fun observeNotifications(viewModel: ProfileViewModel) {
    eventChannelWrapper.collect { event ->
        when (event) {
            is AppEvent.VoiceModelCreated,
            is AppEvent.StoryGenerated,
            is AppEvent.LanguageChanged -> {
                viewModel.refreshData()
            }
            is AppEvent.DataUpdated -> {
                // Data updates trigger a refresh only for these four types; other types, and every
                // other event kind, fall into empty branches.
                when (event.type) {
                    EventType.VOICE_MODEL,
                    EventType.STORY,
                    EventType.FAVORITE,
                    EventType.SETTINGS -> {
                        viewModel.refreshData()
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }
}
