/*
 * Loads the child profiles into Compose state, setting the loading flag for the whole call and the
 * empty flag only when no children were shown before it started.
 */
package profile

import androidx.compose.runtime.MutableState
import com.quarero.data.model.ChildProfile
import repository.ChildRepository

class ChildListLoadCoroutine(
    private val repository: ChildRepository,
    private val loadingState: MutableState<Boolean>,
    private val childrenState: MutableState<List<ChildProfile>>,
    private val emptyState: MutableState<Boolean>
) {

    suspend fun load() {
        loadingState.value = true
        val isEmpty = childrenState.value.isEmpty()
        if (isEmpty) emptyState.value = true

        // A failed result and a thrown exception both end with an empty list.
        try {
            repository.getChildren()
                .onSuccess { childrenState.value = it }
                .onFailure { childrenState.value = emptyList() }
        } catch (_: Exception) {
            childrenState.value = emptyList()
        } finally {
            loadingState.value = false
            if (isEmpty) emptyState.value = false
        }
    }
}
