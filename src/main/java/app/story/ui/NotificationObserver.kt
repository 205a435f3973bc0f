/*
 * Collects eventChannelWrapper and calls the view model's quiet composer refresh when a voice
 * model is created or when quota or voice-model data is updated. All other events, including other
 * DataUpdated types, are ignored.
 */
package app.story.ui

import app.preferences.AppEvent
import app.preferences.eventChannelWrapper
import com.quarero.ui.screens.story.EducationalStoryViewModel

/**
 * 通知观察器
 *
 * 作用：监听应用内部事件总线（如 VoiceModelCreated, DataUpdated），
 * 并在相关数据（如语音模型、配额）发生变化时静默刷新编辑器上下文。
 */
internal class NotificationObserver(private val viewModel: EducationalStoryViewModel) {

    /**
     * This is a suspending function, so callers must start it from a coroutine. Each matching
     * event leads to one refresh call.
     */
    suspend fun observeNotifications() {
        // 订阅事件通道
        eventChannelWrapper.collect {
            when (it) {
                // 语音模型创建或相关数据更新后，静默刷新编辑器上下文
                is AppEvent.VoiceModelCreated -> {
                    viewModel.refreshComposerContextQuietly()
                }
                is AppEvent.DataUpdated -> {
                    if (
                        it.type == app.preferences.EventType.QUOTA
                        || it.type == app.preferences.EventType.VOICE_MODEL
                    ) {
                        viewModel.refreshComposerContextQuietly()
                    }
                }
            }
        }
    }
}
