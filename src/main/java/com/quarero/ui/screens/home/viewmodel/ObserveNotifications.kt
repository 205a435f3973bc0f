/*
 * Collects app-wide events and quietly refreshes the home screen on voice model creation, story
 * generation, language change, or a data update of voice model or story generation task type. All
 * other events are ignored.
 */
package com.quarero.ui.screens.home.viewmodel

import app.preferences.AppEvent
import app.preferences.EventType
import app.preferences.eventChannelWrapper
import kotlinx.coroutines.CoroutineScope

/**
 * 监听应用级事件
 */
internal suspend fun CoroutineScope.observeNotifications(viewModel: HomeViewModel) {
    eventChannelWrapper.collect { event: AppEvent ->
        when (event) {
            is AppEvent.VoiceModelCreated -> viewModel.refreshHomeQuietly()
            is AppEvent.StoryGenerated -> viewModel.refreshHomeQuietly()
            is AppEvent.DataUpdated -> when (event.type) {
                // Any other DataUpdated type is dropped.
                EventType.VOICE_MODEL,
                EventType.STORY_GENERATION_TASKS -> {
                    viewModel.refreshHomeQuietly()
                }
                else -> Unit
            }
            is AppEvent.LanguageChanged -> viewModel.refreshHomeQuietly()
            else -> Unit
        }
    }
}
