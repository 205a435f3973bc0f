/*
 * Draws the body of a companion entry card for one entry type: a title row, an optional hint line,
 * a window of at most four quick prompts, a free-text field and a closing tip. Prompt lists and
 * the batch offset are read from viewModel.state, while the typed text and the source profile come
 * from the uiState passed in. Taps and edits are handed back to the view model.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.quarero.R
import com.quarero.data.model.CompanionEntryType
import com.quarero.ui.screens.create.CompanionEntryViewModel

@Composable
private fun ColumnScope.CompanionEntryCardContent(
    type: CompanionEntryType,
    viewModel: CompanionEntryViewModel,
    uiState: State<CompanionEntryState>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = localize(
                    when (type) {
                        CompanionEntryType.HOW_TO_SAY -> "你想说的是"
                        CompanionEntryType.TODAY_HAPPENED -> "今天发生了什么"
                    },
                ),
                color = AppColors.titleColor,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            // This lookup only decides whether the More button is shown, and the same lookup is
            // repeated below for the visible window. With no guidance type chosen, the type's
            // default is used.
            val prompts = CompanionEntryViewModel.promptsFor(
                type,
                viewModel.state.value.guidanceType ?: CompanionEntryViewModel.defaultGuidanceType(type),
            )
            // More than four prompts cannot all fit in the window below, so the button asks the
            // view model to rotate them. With four or fewer, the button is hidden.
            if (prompts.size > 4) {
                TextButton(onClick = { viewModel.rotateQuickPrompts() }) {
                    Text(stringResource(R.string.companion_entry_more_button), color = AppColors.titleColor)
                }
            }
        }
        // Only TODAY_HAPPENED gets a hint line, and HOW_TO_SAY yields null, so the Text below is
        // skipped.
        val placeholder = when (type) {
            CompanionEntryType.HOW_TO_SAY -> null
            CompanionEntryType.TODAY_HAPPENED -> localize("点一个最像今天的场景")
        }
        if (placeholder != null) {
            Text(
                text = placeholder,
                color = AppColors.bodyColor,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Picks a wrapping window of up to four prompts that starts at promptBatchOffset modulo
        // the list size. An empty list returns early, so the modulo never divides by zero.
        val visiblePrompts = CompanionEntryViewModel.promptsFor(
            type,
            viewModel.state.value.guidanceType ?: CompanionEntryViewModel.defaultGuidanceType(type),
        ).let { list ->
            if (list.isEmpty()) emptyList() else {
                val start = viewModel.state.value.promptBatchOffset % list.size
                val count = 4.coerceAtMost(list.size)
                // With 6 prompts and offset 8, start is 2 and the indexes are 2, 3, 4, 5. Offset
                // 10 gives start 4 and indexes 4, 5, 0, 1, wrapping past the end.
                List(count) { index -> list[(start + index) % list.size] }
            }
        }
        // A tapped prompt is submitted together with the current sourceProfileId from uiState.
        QuickPromptSection(
            prompts = visiblePrompts,
            onPromptSelected = { prompt ->
                viewModel.submitQuickPrompt(prompt, uiState.value.sourceProfileId)
            },
        )

        // The field is controlled: it shows uiState.sourceText and hands every edit to
        // updateSourceText, so the text changes only once that state updates.
        OutlinedTextField(
            value = uiState.value.sourceText,
            onValueChange = viewModel::updateSourceText,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { CompanionEntryHint(type) },
            minLines = 6,
        )
        // TODAY_HAPPENED gets one closing tip, and every other type gets the other.
        Text(
            text = localize(
                if (type == CompanionEntryType.TODAY_HAPPENED) {
                    "写 1-3 句就够，越真实越好，后面想生成故事时会更贴近今天发生的事。"
                } else {
                    "写 1-3 句就够，越真实越好，我们会帮你整理成适合讲给孩子听的表达。"
                },
            ),
            color = AppColors.bodyColor,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
