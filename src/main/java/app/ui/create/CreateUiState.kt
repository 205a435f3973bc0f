/*
 * Holds one immutable snapshot of the story-creation screen: loaded lists, form inputs, generation
 * progress and the coin and quota dialog flags.
 */
package app.ui.create

import com.quarero.data.model.ChildProfile
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.UserStory
import com.quarero.data.model.VoiceModel
import state.GenerationStatus

/**
 * Every field has a default, so CreateUiState() is a usable empty start, and since all fields are
 * val each change means a new instance, e.g. via copy(). The defaults use the child as
 * protagonist, a word count of 500, IDLE generation at progress 0, and no dialog shown.
 * companionStatuses keeps at most one record per entry type, and synthesizingStoryIds is a set, so
 * adding the same story id twice leaves one entry.
 */
data class CreateUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val userStories: List<UserStory> = emptyList(),
    val userStoriesTotal: Int = 0,
    val children: List<ChildProfile> = emptyList(),
    val voiceModels: List<VoiceModel> = emptyList(),
    val companionStatuses: Map<CompanionEntryType, CompanionRecord> = emptyMap(),
    val storyTheme: String = "",
    val storyStyle: String = "",
    val storyElements: String = "",
    val useChildAsProtagonist: Boolean = true,
    val customProtagonistName: String = "",
    val wordCount: Int = 500,
    val isCustomWordCount: Boolean = false,
    val customWordCountInput: String = "",
    val selectedChild: ChildProfile? = null,
    val selectedVoiceModelId: String? = null,
    val generationStatus: GenerationStatus = GenerationStatus.IDLE,
    val isGenerating: Boolean = false,
    val generationProgress: Int = 0,
    val generatedStory: UserStory? = null,
    val errorMessage: String? = null,
    val themeSuggestions: List<String> = emptyList(),
    val styleSuggestions: List<String> = emptyList(),
    val elementSuggestions: List<String> = emptyList(),
    val historyThemes: List<String> = emptyList(),
    // ── ★ 金币体系弹窗状态 ──
    val showSynthesisInsufficientCoinAlert: Boolean = false,
    val synthesisCurrentBalance: Int = 0,
    val synthesisCoinsNeeded: Int = 0,
    val showSynthesisSuccessOverlay: Boolean = false,
    val synthesisSuccessStoryId: Long? = null,
    val showVoiceCloneQuotaAlert: Boolean = false,
    val voiceCloneQuotaMessage: String = "",
    // 正在合成语音的故事ID集合
    val synthesizingStoryIds: Set<Long> = emptySet()
)
