/*
 * Renders a Text inside a Row whose label depends on the entry type and on whether the form is
 * submitting. The label is passed through localize.
 */
package app.ui.create

import app.i18n.localize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.quarero.data.model.CompanionEntryType

/**
 * 生成/创建按钮文案
 */
@Composable
private fun RowScope.CompanionEntryButtonText(type: CompanionEntryType, uiState: State<CompanionEntryUiState>) = Text(
    localize(
        when {
            // Both when blocks list every entry type with no else branch, so a new type needs a
            // label here.
            uiState.value.isSubmitting -> when (type) {
                CompanionEntryType.TODAY_HAPPENED -> "正在准备故事..."
                CompanionEntryType.HOW_TO_SAY, CompanionEntryType.WANT_TO_SAY -> "正在生成建议…"
            }
            else -> when (type) {
                CompanionEntryType.TODAY_HAPPENED -> "整理成故事"
                CompanionEntryType.HOW_TO_SAY, CompanionEntryType.WANT_TO_SAY -> "先看 AI 建议"
            }
        }
    )
)
