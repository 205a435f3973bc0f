/*
 * Holds a composable lambda and draws it each time the wrapper is invoked.
 */
package settings.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * 设置区域内容包装器
 */
internal class SettingsSectionContent(
	private val content: @Composable () -> Unit
) {
	@Composable
	operator fun invoke(scope: ColumnScope) {
		content()
	}
}
