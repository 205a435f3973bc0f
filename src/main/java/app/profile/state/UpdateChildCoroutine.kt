/*
 * Saves edits to an existing child profile by passing its avatar through uploadIfLocal, swapping
 * in the upload's result and sending the copy to the repository. On success it reloads the list,
 * broadcasts a child-profile update and calls onComplete. A failed upload or a failed update
 * clears the loading flag and records the error message.
 */
package app.profile.state

import app.i18n.localize
import app.preferences.AppEvent
import app.preferences.EventType
import app.preferences.publishDataUpdate
import com.quarero.data.model.ChildProfile
import com.quarero.ui.screens.profile.viewmodel.ChildProfileViewModel

internal suspend fun ChildProfileViewModel.updateChildCoroutine(
    child: ChildProfile,
    onComplete: (() -> Unit)?,
) {
    mutableState.value = mutableState.value.copy(isLoading = true)
    // The avatar has to be uploaded before the profile can reference it
    val uploadResult = uploadIfLocal(child.avatar)
    val avatarFileName =
        if (uploadResult.isFailure) {
            // When the upload error has no message, a localized default is used, and the return
            // below skips the update call.
            mutableState.value =
                mutableState.value.copy(
                    isLoading = false,
                    errorMessage =
                        uploadResult.exceptionOrNull()?.message
                            ?: localize("头像上传失败"),
                )
            return
        } else {
            uploadResult.getOrNull()
        }
    // Only the avatar is replaced; every other field of the passed profile, including its id, is
    // sent unchanged.
    val request = child.copy(avatar = avatarFileName)
    val result = repository.updateChild(request)
    
    // A Result holds either a value or an exception, so this block and the error block below never
    // both run.
    if (result.isSuccess) {
        // Reload the list and let other screens know the profiles changed
        launchInitialLoad()
        publishDataUpdate(AppEvent.DataUpdated(EventType.CHILD_PROFILE))
        onComplete?.invoke()
    }
    
    result.exceptionOrNull()?.let { error ->
        mutableState.value = mutableState.value.copy(isLoading = false, errorMessage = error.message)
    }
}
