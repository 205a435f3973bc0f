/*
 * Emits one lazy list row per child profile in profilesState, each drawn by ChildCard with
 * separate tap and long-press actions.
 */
package profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.quarero.data.model.ChildProfile

internal fun LazyListScope.ChildProfileListLazyContent(
    profilesState: MutableState<List<ChildProfile>>,
    onDeleteClick: (String) -> Unit,
    stateFlags: Int,
    selectedProfile: MutableState<ChildProfile?>,
    showDeleteDialog: MutableState<Boolean>,
) {
    // Rows come from profilesState.value, so assigning a new list to that state rebuilds them. A
    // tap passes the profile id as a string to onDeleteClick. A long press stores the profile and
    // raises the dialog flag.
    items(
        items = profilesState.value
    ) { profile ->
        ChildCard(
            profile = profile,
            onClick = { onDeleteClick(profile.id.toString()) },
            onLongClick = {
                selectedProfile.value = profile
                showDeleteDialog.value = true
            }
        )
    }
}
