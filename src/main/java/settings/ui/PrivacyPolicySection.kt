/*
 * Draws the legal part of the settings list. It has two rows that hand their taps to the
 * privacyContent and userAgreementContent callbacks, with dividers between them. Below them is a
 * small text block with the filing line and a link that opens an external lookup page.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import app.theme.AppColors

internal class PrivacyPolicySection(
	private val privacyContent: Function0<Unit>,
	private val userAgreementContent: Function0<Unit>,
	private val uriHandler: UriHandler,
) {
	@Composable
	operator fun invoke() {
		// 隐私协议
		SettingsRow(
			title = localize("隐私协议"),
			onClick = privacyContent
		)
		// Each divider is inset 16dp on both sides, the same horizontal padding that the text
		// column below uses.
		HorizontalDivider(
			modifier = Modifier.padding(horizontal = 16.dp)
		)
		
		// 用户协议
		SettingsRow(
			title = localize("用户协议"),
			onClick = userAgreementContent
		)
		HorizontalDivider(
			modifier = Modifier.padding(horizontal = 16.dp)
		)
		
		// 备案号
		Column(
			modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			// The filing text goes through localize like the labels, but it can't be clicked; only
			// the lookup line below responds to taps.
			Text(
				text = localize("蜀ICP备2024062547号-5A"),
				style = MaterialTheme.typography.bodySmall,
				color = AppColors.textSecondary
			)
			// Puts a 4dp gap between the filing text and the lookup link.
			Spacer(modifier = Modifier.height(4.dp))
			Text(
				text = localize("工信部备案查询"),
				style = MaterialTheme.typography.bodySmall,
				color = AppColors.textSecondary,
				modifier = Modifier.clickable {
					// Opens the page through the passed-in UriHandler rather than building its own
					// intent.
					uriHandler.openUri("https://beian.miit.gov.cn/")
				}
			)
		}
	}
}
