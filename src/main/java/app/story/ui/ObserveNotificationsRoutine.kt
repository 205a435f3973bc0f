/*
 * Listens to the app-wide event channel and reacts to two kinds of event on the given view model.
 * A generated story starts a background refresh tagged with the current request id. A language
 * change resets the category and keyword, then reloads stories. Every other event is ignored.
 */
package app.story.ui

import androidx.lifecycle.viewModelScope
import app.i18n.localize
import app.preferences.AppEvent
import app.preferences.eventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ObserveNotificationsRoutine(
    private val viewModel: DiscoverViewModel2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The call suspends here while events are collected. The scope argument is not used.
        eventChannel.collect(NotificationCollector(viewModel))
    }

    class NotificationCollector(
        private val viewModel: DiscoverViewModel2
    ) : FlowCollector<AppEvent> {
        override suspend fun emit(event: AppEvent) {
            handleEvent(event)
        }

        private fun handleEvent(event: AppEvent) {
            when (event) {
                is AppEvent.StoryGenerated -> {
                    // The id is read before launching. This lets QuietRefreshJob drop its result
                    // if another request starts in the meantime.
                    val session = viewModel.requestId
                    viewModel.viewModelScope.launch {
                        QuietRefreshJob(viewModel, session).run()
                    }
                }
                is AppEvent.LanguageChanged -> {
                    // The category is reset to the localized label that QuietRefreshJob treats as
                    // the unfiltered listing, and the keyword is cleared, so the reload below
                    // fetches the plain list.
                    viewModel.currentCategory = localize("全部")
                    viewModel.searchKeyword = ""
                    viewModel.viewModelScope.launch {
                        LoadCategoriesCoroutine(viewModel)
                    }
                    viewModel.loadStories(viewModel.currentCategory)
                }
                else -> {}
            }
        }
    }
}
