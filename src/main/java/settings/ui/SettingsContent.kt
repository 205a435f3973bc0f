/*
 * Draws the main settings rows from uiState: language, cache, update check and app version.
 * Because the rows read uiState.value during composition, they redraw whenever that state changes.
 * The language and cache rows only raise their visibility flags. The update row hands its tap to
 * ViewModelLaunchAction, and the version row has no click handler.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarero.ui.screens.settings.SettingsViewModel
import app.theme.AppColors

internal class SettingsContent(
	private val languageVisible: MutableState<Boolean>,
	private val clearCacheVisible: MutableState<Boolean>,
	private val uiState: State<SettingsUiState>,
	private val viewModel: SettingsViewModel,
) {
	@Composable
	operator fun invoke() {
		// 语言设置
		SettingsRow(
			title = localize("语言"),
			value = uiState.value.languageDisplay,
			onClick = { languageVisible.value = true }
		)
		HorizontalDivider(
			modifier = Modifier.padding(horizontal = 16.dp)
		)
		
		// 清除缓存
		SettingsRow(
			title = localize("清除缓存"),
			value = uiState.value.cacheSize,
			onClick = { clearCacheVisible.value = true }
		)
		HorizontalDivider(
			modifier = Modifier.padding(horizontal = 16.dp)
		)
		
		// 检查更新
		SettingsRow(
			title = localize("检查更新"),
			value = when {
				// Checks run in order, so the checking flag wins: with updateChecking and
				// updateAvailable both true, the label reads as checking, but it already uses the
				// accent color, because the color depends only on updateAvailable.
				uiState.value.updateChecking -> localize("检查中...")
				uiState.value.updateAvailable -> localize("发现新版本")
				// Shown only when neither flag above is set; before the first check all three are
				// false and the value is empty.
				uiState.value.hasCheckedUpdate -> localize("已是最新")
				else -> ""
			},
			valueColor = if (uiState.value.updateAvailable) AppColors.accent else AppColors.textSecondary,
			onClick = ViewModelLaunchAction(viewModel)
		)
		
		HorizontalDivider(
			modifier = Modifier.padding(horizontal = 16.dp)
		)
		
		// 当前版本（不可点击）
		SettingsRow(
			title = localize("当前版本"),
			value = uiState.value.appVersion,
			showArrow = false
		)
	}
}
