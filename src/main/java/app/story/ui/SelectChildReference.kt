/*
 * A function object that sets the given child profile as selectedChild in the view model's UI
 * state and copies every other field unchanged.
 */
package app.story.ui

import com.quarero.data.model.ChildProfile
import com.quarero.ui.screens.story.EducationalStoryViewModel

class SelectChildReference(private val model: EducationalStoryViewModel) : (ChildProfile) -> Unit {
    override fun invoke(profile: ChildProfile) {
        model.mutableUiState.value = model.mutableUiState.value.copy(selectedChild = profile)
    }
}
