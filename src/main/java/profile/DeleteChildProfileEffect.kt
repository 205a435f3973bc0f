/*
 * Deletes one child profile through the repository. On success it removes the profile from the
 * shown list and publishes a child-profile data update. The dialog and selection are reset either
 * way.
 */
package profile

import androidx.compose.runtime.MutableState
import app.preferences.AppEvent
import app.preferences.EventType
import app.preferences.eventChannel
import app.preferences.publishDataUpdate
import com.quarero.data.model.ChildProfile
import repository.ChildRepository

internal suspend fun DeleteChildProfileEffect(
    repository: ChildRepository,
    profile: ChildProfile,
    profilesState: MutableState<List<ChildProfile>>,
    showDeleteDialog: MutableState<Boolean>,
    selectedProfile: MutableState<ChildProfile?>,
) {
    val result = repository.deleteChild(profile.id)
    // On failure the list stays unchanged and no event is published.
    if (result.isSuccess) {
        val currentList = profilesState.value
        // A fresh list is built instead of editing the old one, so the state receives a new value.
        // Every entry with the deleted id is dropped.
        val newList: MutableList<ChildProfile> = mutableListOf()
        for (item in currentList) {
            if (item.id != profile.id) {
                newList.add(item)
            }
        }
        profilesState.value = newList

        // 发布数据更新事件
        publishDataUpdate(
            AppEvent.DataUpdated(EventType.CHILD_PROFILE)
        )
    }

    // Runs after both success and failure.
    showDeleteDialog.value = false
    selectedProfile.value = null
}
