/*
 * Fetches the child profiles into the shared state and clears the loading flag on either outcome.
 */
package app.profile.state

import com.quarero.ui.screens.profile.viewmodel.ChildProfileViewModel

internal suspend fun ChildProfileViewModel.loadChildrenCoroutine() {
    mutableState.value = mutableState.value.copy(isLoading = true)
    val result = repository.getChildren()
    if (result.isSuccess) {
        mutableState.value =
            mutableState.value.copy(isLoading = false, children = result.getOrThrow())
    }
    // On failure the previous children list stays and only the error message is set.
    result.exceptionOrNull()?.let { error ->
        mutableState.value = mutableState.value.copy(isLoading = false, errorMessage = error.message)
    }
}
