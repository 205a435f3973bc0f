/*
 * Lifecycle observer that runs ChildListLoadCoroutine on ON_RESUME events. It shares Compose
 * MutableState holders with the screen that registers it. hasSkippedInitialResume is flipped by
 * the first resume, which launches nothing. isRequesting is checked so that no new load starts
 * while it is true. The loaded list and the loading flag are passed on to the coroutine as the
 * same state holders.
 */
package profile

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.quarero.data.model.ChildProfile
import repository.ChildRepository

// Reloads the child list on every resume except the first one.
class ResumeObserver(
    private val hasSkippedInitialResume: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val isRequesting: MutableState<Boolean>,
    private val loader: ChildRepository,
    private val children: MutableState<List<ChildProfile>>,
    private val isLoading: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Only the first ON_RESUME takes the else branch. Every later resume reaches the
            // isRequesting check.
            if (hasSkippedInitialResume.value) {
                if (!isRequesting.value) {
                    // The load runs in the supplied scope, so cancelling that scope ends it,
                    // whatever this observer's registration.
                    scope.launch {
                        ChildListLoadCoroutine(
                            loader,
                            isRequesting,
                            children,
                            isLoading
                        ).load()
                    }
                }
            } else {
                hasSkippedInitialResume.value = true
            }
        }
    }
}
