/*
 * Builds a click callback that stores the chosen story's id, then opens the dialog.
 */
package app.ui.create

import androidx.compose.runtime.MutableState

import com.quarero.data.model.UserStory

private fun onStorySelect(
  story: UserStory,
  selectedStoryId: MutableState<Long?>,
  dialogVisible: MutableState<Boolean>,
): () -> Unit {
  return {
    selectedStoryId.value = story.id
    dialogVisible.value = true
  }
}
