/*
 * Renders one lazy-list row for a story as a WorkItemCard. The synthesizing flag, voice label and
 * preview selection come from uiState, selectedId and the story itself. The card's callbacks
 * either call the view model or write into the caller's state holders. uiState.value is read
 * during composition, so changes to it recompose the row.
 */
package app.ui.create

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarero.data.model.UserStory
import com.quarero.ui.screens.create.CreateViewModel

@Composable
private fun LazyItemScope.StoryListItemContent(
    story: UserStory,
    uiState: State<CreateUiState>,
    selectedId: MutableState<Long?>,
    onStoryAction: (Any?, Any?) -> Any?,
    viewModel: CreateViewModel,
    pendingVoiceAction: MutableState<Any?>,
    voiceAgreementConfirmed: MutableState<Any?>,
    onPlay: (Any?) -> Any?
) {
    val isSynthesizing = uiState.value.synthesizingStoryIds.contains(story.id)
    val voiceModels = uiState.value.voiceModels
    // Prefer the stored voice name; otherwise resolve the voice model by its id
    val voiceLabel = story.voiceModelName?.trim()?.takeIf { it.isNotBlank() }
        ?: story.voiceModelId?.let { voiceModelId ->
            val matched = voiceModels.firstOrNull { voice ->
                voice.validVoiceId()?.toLongOrNull() == voiceModelId
            }
            // A voice model matches only when its validVoiceId parses as a Long equal to
            // voiceModelId. With no match, id 42 becomes the label ID:42.
            if (matched == null) {
                "ID:$voiceModelId"
            } else {
                val relation = matched.relation.trim()
                val name = matched.name.trim()
                when {
                    relation.isNotBlank() -> {
                        // Values are trimmed first. Relation Mom with name Anna gives Mom·Anna,
                        // and equal values give just Mom. A blank relation falls back to the name,
                        // and if both are blank the label is null.
                        if (name.isNotBlank() && relation != name) "$relation·$name" else relation
                    }
                    else -> name.takeIf { it.isNotBlank() }
                }
            }
        }
    // onPreview reports the story with the preview tag through onStoryAction before it starts
    // playback.
    WorkItemCard(
        story = story,
        isSynthesizing = isSynthesizing,
        voiceLabel = voiceLabel,
        isSelectedForPreview = selectedId.value == story.id,
        onPreview = {
            onStoryAction(story, "preview")
            viewModel.playStory(story)
        },
        onShowVoiceBalanceAlert = {
            pendingVoiceAction.value = story
            voiceAgreementConfirmed.value = true
        },
        onSelect = { selected: UserStory -> onPlay(story) },
        onPlay = {
            viewModel.playStory(story)
        },
        onAddToPlaylist = {
            if (story.audioUrl.isNullOrBlank().not()) {
                // The story is added only when its audio URL is non-blank; otherwise the tap does
                // nothing.
                viewModel.addStoryToPlaylist(story.id)
            }
        }
    )
}
