/*
 * Holds one immutable snapshot of the educational story screen: selections, form input, generation
 * and synthesis progress, coin figures and which dialogs are shown. Changes are made by copying
 * with new fields and writing the copy back to the view model's state, as the generate action does
 * for errorMessage.
 */
package app.story.ui

import app.i18n.localize
import androidx.compose.ui.graphics.Color
import com.quarero.data.model.ChildProfile
import com.quarero.data.model.UserStory
import com.quarero.data.model.VoiceModel

/**
 * When useChildAsProtagonist is true (the default), the selected child's id names the protagonist
 * and customProtagonistName is ignored. The quota message default is localized when an instance is
 * built, and copies keep that text.
 */
data class EducationalStoryUiState(
    val isLoading: Boolean = false,
    val children: List<ChildProfile> = emptyList(),
    val selectedChild: ChildProfile? = null,
    val voiceModels: List<VoiceModel> = emptyList(),
    val selectedVoiceModel: VoiceModel? = null,
    val scenario: EducationScenarioItem? = null,
    val scenarioGradientColors: List<Color> = emptyList(),
    val useChildAsProtagonist: Boolean = true,
    val customProtagonistName: String = "",
    val educationGoal: String = "",
    val wordCount: Int = 500,
    val isCustomWordCount: Boolean = false,
    val customWordCountInput: String = "",
    val isGenerating: Boolean = false,
    val isSynthesizing: Boolean = false,
    val generatedStory: UserStory? = null,
    val synthesisSuccess: Boolean = false,
    val currentBalance: Int = 0,
    val coinsNeeded: Int = 0,
    val errorMessage: String? = null,
    val showStoryQuotaAlert: Boolean = false,
    val storyQuotaAlertMessage: String = localize("免费用户每月只能生成3个故事。\n\n升级会员可获得每月50个故事生成配额！"),
    val showInsufficientCoinAlert: Boolean = false,
    val showAsyncSynthesisDialog: Boolean = false,
    val showSuccessOverlay: Boolean = false,
    val storyTitle: String = "",
    val isTitleEdited: Boolean = false,
    val isSaved: Boolean = false,
    val showShareSheet: Boolean = false,
)
