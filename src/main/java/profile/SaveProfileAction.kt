/*
 * Reads every form state at click time and turns the values into the profile model's text-based
 * fields. It hands the result to a view model coroutine launched in viewModelScope, so the work
 * outlives this composition. onSaved is passed along as the completion callback.
 */
package profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.preferences.DateFormatter
import app.profile.state.createChildCoroutine
import app.profile.state.updateChildCoroutine
import app.profile.state.ChildProfileUiState
import com.quarero.ui.screens.profile.viewmodel.ChildProfileViewModel
import kotlinx.coroutines.launch

/** 保存回调：名称非空时置为保存中；有档案 ID 则复制并更新对应档案，否则新建档案。 */
class SaveProfileAction(private val profileId: String?, private val viewModel: ChildProfileViewModel, private val onSaved: Function0<Unit>, private val nameState: MutableState<String>, private val loadingState: MutableState<Boolean>, private val profilesState: State<ChildProfileUiState>, private val schoolState: MutableState<String>, private val birthdayState: MutableState<Long?>, private val ageState: MutableState<Int?>, private val nicknameState: MutableState<String>, private val interests: SnapshotStateList<String>, private val allergies: SnapshotStateList<String>, private val notesState: MutableState<String>) : Function0<Unit> {
    override fun invoke() {
        // A name made only of whitespace counts as blank, so nothing is saved and the loading flag
        // is left untouched.
        if (nameState.value.isNotBlank()) {
            // Raised before any coroutine starts; this class never sets it back to false.
            loadingState.value = true
            val currentProfileId = profileId
            if (currentProfileId != null) {
                // IDs are compared as strings after toString(), so a profileId of "42" matches a
                // child whose id is 42. The list is the UI state as it stands at click time.
                profilesState.value.children.firstOrNull { child -> child.id.toString() == currentProfileId }?.let { existing ->
                    val updated = existing.copy(name = nameState.value, dreamJob = schoolState.value.ifBlank { null }, birthday = birthdayState.value?.let { DateFormatter.formatMillis(it) }, age = ageState.value, nickname = nicknameState.value, likes = interests.takeIf { value -> value.isNotEmpty() }?.joinToString(","), dislikes = allergies.takeIf { value -> value.isNotEmpty() }?.joinToString(","), personality = notesState.value.ifBlank { null }, updatedAt = DateFormatter.formatMillis(System.currentTimeMillis()))
                    viewModel.viewModelScope.launch { viewModel.updateChildCoroutine(updated, onSaved) }
                }
            } else {
                // Creation applies the same conversions, fixes avatarUrl to null and passes
                // onSaved as onSuccess.
                viewModel.viewModelScope.launch {
                    viewModel.createChildCoroutine(nickname = nicknameState.value, name = nameState.value, birthday = birthdayState.value?.let { DateFormatter.formatMillis(it) }, age = ageState.value, school = schoolState.value.ifBlank { null }, interests = interests.takeIf { value -> value.isNotEmpty() }?.joinToString(","), allergies = allergies.takeIf { value -> value.isNotEmpty() }?.joinToString(","), notes = notesState.value.ifBlank { null }, avatarUrl = null, onSuccess = onSaved)
                }
            }
        }
    }
}
