/*
 * Refreshes the view model of one of three screens each time its lifecycle owner resumes again.
 * The caller supplies hasResumed and keeps it between events. The first ON_RESUME only sets it to
 * true, so the refresh starts with the second resume. Events other than ON_RESUME change nothing.
 */
package app.ui.create

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.create.CreateViewModel
import com.quarero.ui.screens.settings.SettingsViewModel
import com.quarero.ui.screens.story.EducationalStoryViewModel
import kotlinx.coroutines.launch
import settings.ui.LoadSettingsCoroutine

/**
 * Shared resume observer; [kind] selects the screen's view model.
 * The first ON_RESUME is only recorded, later ones refresh the screen.
 */
class LifecycleResumeObserver(
    val viewModel: ViewModel,
    val hasResumed: MutableState<Boolean>,
    val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // kind 0 expects a CreateViewModel, kind 1 a SettingsViewModel, and any other value an
        // EducationalStoryViewModel. The cast runs before the event is checked, so a mismatched
        // viewModel throws ClassCastException on the first event of any type.
        when (kind) {
            0 -> {
                val model = viewModel as CreateViewModel
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (hasResumed.value) {
                        model.onResumed()
                    } else {
                        hasResumed.value = true
                    }
                }
            }
            1 -> {
                val model = viewModel as SettingsViewModel
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (hasResumed.value) {
                        // The settings refresh launches LoadSettingsCoroutine, with null as its
                        // second argument, in the view model's own scope. That work is cancelled
                        // when the view model is cleared.
                        model.viewModelScope.launch(block = LoadSettingsCoroutine(model, null))
                    } else {
                        hasResumed.value = true
                    }
                }
            }
            else -> {
                val model = viewModel as EducationalStoryViewModel
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (hasResumed.value) {
                        model.onResumed()
                    } else {
                        hasResumed.value = true
                    }
                }
            }
        }
    }
}
