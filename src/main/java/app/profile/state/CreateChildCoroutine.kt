/*
 * Creates a child profile by marking the state as loading, passing the avatar through
 * uploadIfLocal, building a ChildProfile from the form values and sending it to the repository. On
 * success it reloads the list, broadcasts a child-profile data update and runs the optional
 * callback. A failed upload or a failed create clears the loading flag and stores the error
 * message.
 */
package app.profile.state

import app.i18n.localize
import app.preferences.AppEvent
import app.preferences.EventType
import app.preferences.publishDataUpdate
import com.quarero.data.model.ChildProfile
import com.quarero.ui.screens.profile.viewmodel.ChildProfileViewModel

internal suspend fun ChildProfileViewModel.createChildCoroutine(
    nickname: String,
    name: String,
    birthday: String?,
    age: Int?,
    school: String?,
    interests: String?,
    allergies: String?,
    notes: String?,
    avatarUrl: String?,
    onSuccess: (() -> Unit)?,
) {
    mutableState.value = mutableState.value.copy(isLoading = true)
    // The avatar has to be uploaded before the profile can reference it
    val uploadResult = uploadIfLocal(avatarUrl)
    val avatarFileName =
        if (uploadResult.isFailure) {
            // When the upload error has no message, a localized default text is shown instead.
            mutableState.value =
                mutableState.value.copy(
                    isLoading = false,
                    errorMessage =
                        uploadResult.exceptionOrNull()?.message
                            ?: localize("头像上传失败"),
                )
            // Returning here means the create call is skipped, so no profile is created after a
            // failed upload.
            return
        } else {
            // A successful upload result may hold null, and that null is then stored as the
            // profile's avatar.
            uploadResult.getOrNull()
        }
    val request =
        ChildProfile(
            id = 0,
            userId = 0,
            name = name,
            nickname = nickname,
            birthday = birthday,
            gender = null,
            avatar = avatarFileName,
            // The form's interests, allergies, notes and school go to the profile's likes,
            // dislikes, personality and dreamJob fields.
            likes = interests,
            dislikes = allergies,
            personality = notes,
            dreamJob = school,
            age = age,
            createdAt = null,
            updatedAt = null,
        )
    // The placeholder ids and null timestamps are sent as given in the request built above.
    val result = repository.createChild(request)
    
    // A Result holds either a value or an exception, so exactly one of this block and the error
    // block below runs.
    if (result.isSuccess) {
        // Reload the list and let other screens know the profiles changed
        launchInitialLoad()
        publishDataUpdate(AppEvent.DataUpdated(EventType.CHILD_PROFILE))
        onSuccess?.invoke()
    }
    
    // On failure the loaded children list is kept and only the loading flag and error message
    // change.
    result.exceptionOrNull()?.let { error ->
        mutableState.value = mutableState.value.copy(isLoading = false, errorMessage = error.message)
    }
}
