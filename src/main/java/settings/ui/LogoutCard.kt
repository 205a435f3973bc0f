/*
 * Draws the logout row in the theme's error color; a tap only sets logoutVisible to true, and
 * whatever that flag shows is handled by the caller.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class LogoutCard(
	private val logoutVisible: MutableState<Boolean>,
) {
	@Composable
	operator fun invoke(scope: ColumnScope) {
		SettingsRow(
			title = localize("退出登录"),
			titleColor = MaterialTheme.colorScheme.error,
			onClick = { logoutVisible.value = true }
		)
	}
}
