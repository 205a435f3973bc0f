/*
 * Renders the home screen's top section as a callable object wrapping a Compose column. When
 * isReadyForStory is false, it builds a subtitle from state.companionStatuses by scanning
 * CompanionEntryType.entries in declaration order against three status checks. It then shows a
 * heading, that subtitle and a CompanionHeroSection. When isReadyForStory is true, it shows
 * HomeOnboardingHeroCard instead. All callbacks come in through the constructor, and invoke must
 * run inside a composition.
 */
package app.ui.home

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.preferences.StringFormatter
import com.quarero.data.model.CompanionEntryType
import com.quarero.data.model.CompanionRecord
import com.quarero.data.model.isStoryOpenable
import com.quarero.data.model.isStoryReadyForPlayback
import com.quarero.data.model.shouldAutoRefreshStatus
import app.theme.AppColors

/**
 * Holds the inputs for one home-content composition; invoke never calls the callbacks itself and
 * only hands them to child composables or click-handler objects.
 */
class HomeContentLambda(
    private val isReadyForStory: Boolean,
    private val state: HomeUiState,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val onRoleChange: (String) -> Unit,
    private val changeFlags: Int,
    private val onStartCompanionStory: () -> Unit,
    private val onRefreshStatus: () -> Unit,
    private val onStoryRefresh: () -> Unit,
    private val onCompanionNameChange: (String, String) -> Unit,
    private val onCompanionClick: (CompanionRecord) -> Unit,
    private val stateFlags: Int,
    private val onVoiceAdd: () -> Unit,
    private val onVoiceManage: () -> Unit
) {

    /**
     * As an operator, an instance can be called like a function, for example
     * HomeContentLambda(...)(), from composable code.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            if (!isReadyForStory) {
                // Subtitle follows the first entry that is playable, then written, then still preparing
                val entry = CompanionEntryType.entries.firstOrNull {
                    state.companionStatuses[it]?.isStoryReadyForPlayback() == true
                }
                // The branches are tried in order, and only the first match sets the text; if no
                // entry passes any check, including when the map is empty, the localized default
                // line is used.
                val heroText = when {
                    entry != null -> StringFormatter.format(
                        "%s 现在就能讲给孩子听",
                        entryTypeLabel(entry)
                    )
                    CompanionEntryType.entries.any {
                        state.companionStatuses[it]?.isStoryOpenable() == true
                    } -> {
                        // first cannot throw here, because the any check just above succeeded
                        // against the same map and predicate. For example, if only the second
                        // entry type has a record and it is openable but not ready, the second
                        // branch wins and the subtitle names that type.
                        val openable = CompanionEntryType.entries.first {
                            state.companionStatuses[it]?.isStoryOpenable() == true
                        }
                        StringFormatter.format(
                            "%s 已经写好了，还差选个声音",
                            entryTypeLabel(openable)
                        )
                    }
                    CompanionEntryType.entries.any {
                        state.companionStatuses[it]?.shouldAutoRefreshStatus() == true
                    } -> {
                        // Reached only when no record is ready or openable; as above, the
                        // preceding any check guarantees first finds a match.
                        val preparing = CompanionEntryType.entries.first {
                            state.companionStatuses[it]?.shouldAutoRefreshStatus() == true
                        }
                        StringFormatter.format(
                            "%s 正在准备，晚点回来继续就好",
                            entryTypeLabel(preparing)
                        )
                    }
                    else -> localize("记下来 · 慢慢说 · 今晚就讲，按需要启动今晚陪伴")
                }

                // The tighter 6.dp spacing keeps the heading and subtitle together, while the
                // outer 12.dp spacing separates this group from the hero section.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Text(
                        text = "今晚要做哪件",
                        style = MaterialTheme.typography.headlineSmall,
                        color = AppColors.textPrimary,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = heroText,
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.textSecondary
                    )
                }

                CompanionHeroSection(
                    companionStatuses = state.companionStatuses,
                    onStartCompanionStory = onStartCompanionStory,
                    onRefreshStatus = onRefreshStatus,
                    onStoryRefresh = onStoryRefresh,
                    onEntryClick = remember(onCompanionNameChange, onCompanionClick) {
                        // remember keyed on both callbacks keeps the same handler across
                        // recompositions until either callback changes, and then builds a new one.
                        CompanionEntryClickHandler(onCompanionNameChange, onCompanionClick)
                    }
                )
            } else {
                // voiceActions is rebuilt on every recomposition because it is not remembered,
                // whereas onStoryClick is remembered and keyed on onRoleChange.
                HomeOnboardingHeroCard(
                    hasVoiceModel = state.hasVoiceModel,
                    recommendedStory = state.recommendedStory,
                    voiceActions = VoiceActionsContent(state, onVoiceAdd, onVoiceManage),
                    onPrimaryAction = onPrimaryAction,
                    onSecondaryAction = onSecondaryAction,
                    onStoryClick = remember(onRoleChange) { StoryIdClickHandler(onRoleChange) }
                )
            }
        }
    }

}
