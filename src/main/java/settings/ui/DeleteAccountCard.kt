/*
 * Draws the delete-account row in the theme's error color; a tap just calls the supplied
 * deleteAccountContent callback, with no confirmation step inside this class.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal class DeleteAccountCard(
	private val deleteAccountContent: Function0<Unit>,
) {
	@Composable
	operator fun invoke(scope: ColumnScope) {
		// 危险操作区
		SettingsRow(
			title = localize("注销账号"),
			titleColor = MaterialTheme.colorScheme.error,
			onClick = deleteAccountContent
		)
	}
}
