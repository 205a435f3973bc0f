/*
 * Builds a fixed catalogue of sixteen story scenarios and publishes it through a read-only state
 * flow that the screen observes. Loading starts from the constructor, so observers see the default
 * state, then isLoading set to true, then the full list with isLoading cleared. No data is
 * fetched: every entry is written in the code, and only its title and description pass through
 * localize.
 */
package com.quarero.ui.screens.story

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.StoryRepository
import app.story.ui.EducationalStoriesUiState
import app.story.ui.EducationScenarioItem
import app.i18n.localize
import androidx.compose.ui.graphics.Color

class EducationalStoriesViewModel(
    storyRepository: StoryRepository,
) : ViewModel() {

    /**
     * Only this class writes the mutable flow. Screens read the uiState view, which cannot be
     * assigned from outside.
     */
    private val _uiState = MutableStateFlow(EducationalStoriesUiState())
    val uiState: StateFlow<EducationalStoriesUiState> = _uiState.asStateFlow()

    init {
        // Starting the load here fills the list without any call from the screen. A later call to
        // loadScenarios builds the same list again and replaces the stored one.
        loadScenarios()
    }

    // Shows the loading state, then publishes the fixed list of story scenarios.
    fun loadScenarios() {
        // The coroutine runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // before it finishes.
        viewModelScope.launch {
            // copy changes only isLoading and keeps every other field of the current state as it
            // is.
            _uiState.value = _uiState.value.copy(isLoading = true)
            // Each item holds a fixed id key, a localized title, a localized description, an emoji
            // and a pair of colours. The screen can rely on the ids staying the same in every
            // language.
            val scenarios = listOf(
                EducationScenarioItem("sleep", localize("睡眠习惯"), localize("养成按时睡觉的好习惯"), "🌙", listOf(Color(4284704497L), Color(4287323382L))),
                EducationScenarioItem("eating", localize("饮食习惯"), localize("培养健康的饮食习惯"), "🥦", listOf(Color(4279286145L), Color(4281652121L))),
                EducationScenarioItem("hygiene", localize("卫生习惯"), localize("养成勤洗手的好习惯"), "🧼", listOf(Color(4278630100L), Color(4280472558L))),
                EducationScenarioItem("social", localize("社交技能"), localize("学会与小朋友友好相处"), "🤝", listOf(Color(4294286859L), Color(4294688548L))),
                EducationScenarioItem("emotion", localize("情绪管理"), localize("学会表达和管理情绪"), "😊", listOf(Color(4293675161L), Color(4294210230L))),
                EducationScenarioItem("safety", localize("安全意识"), localize("增强安全意识"), "🛡️", listOf(Color(4293870660L), Color(4294472049L))),
                EducationScenarioItem("exercise", localize("运动健康"), localize("培养运动习惯"), "🏃", listOf(Color(4282090230L), Color(4284524026L))),
                EducationScenarioItem("independence", localize("独立性"), localize("培养独立自主能力"), "🌟", listOf(Color(4287323382L), Color(4289170426L))),
                EducationScenarioItem("curiosity", localize("探索精神"), localize("激发好奇心和探索欲"), "🔬", listOf(Color(4279548070L), Color(4281193663L))),
                EducationScenarioItem("responsibility", localize("责任心"), localize("培养责任感"), "🎯", listOf(Color(4294538006L), Color(4294677052L))),
                EducationScenarioItem("creativity", localize("创造力"), localize("培养想象力和创造力"), "🎨", listOf(Color(4289222135L), Color(4290807036L))),
                EducationScenarioItem("gratitude", localize("感恩心"), localize("学会感恩珍惜"), "💝", listOf(Color(4292943176L), Color(4294197086L))),
                EducationScenarioItem("sharing", localize("分享精神"), localize("学会与他人分享"), "🎁", listOf(Color(4280468830L), Color(4283096704L))),
                EducationScenarioItem("honesty", localize("诚实守信"), localize("培养诚实品格"), "🤞", listOf(Color(4279150057L), Color(4281908728L))),
                EducationScenarioItem("perseverance", localize("坚持不懈"), localize("锻炼意志力"), "💪", listOf(Color(4293548044L), Color(4294538006L))),
                EducationScenarioItem("cooperation", localize("团队合作"), localize("学会与人合作"), "👥", listOf(Color(4286331629L), Color(4287323382L)))
            )
            // Setting both fields in one copy means observers never see the list arrive while
            // isLoading is still true.
            _uiState.value = _uiState.value.copy(isLoading = false, scenarios = scenarios)
        }
    }

}
