package app.ui.create

import androidx.compose.runtime.Composable

/**
 * 以给定文本显示 GuidanceTypeChip
 */
@Composable
private fun TextContentWrapper(text: String) = GuidanceTypeChip(label = text)
