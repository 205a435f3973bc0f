/*
 * Builds the whole privacy policy screen as one scrolling column: a bold headline, a small
 * secondary-colored line, then nine PolicySection calls whose bodies come from
 * PrivacyPolicyComposables, and a closing gap. The on-screen order is the order of the calls, and
 * each title carries its own numeral, so inserting or moving a section means renumbering the later
 * titles by hand.
 */
package settings.ui

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

object PrivacyScreenLambda {

    /**
     * Modifier order matters here. The caller's padding is applied outside verticalScroll, so
     * those insets stay fixed. The 20dp padding after it sits inside the scrolled content and
     * moves with it.
     */
    val instance: @Composable (PaddingValues) -> Unit = { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                localize("隐私政策"),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The embedded newline splits this single Text into two lines; it uses the bodySmall
            // style and AppColors.secondaryText instead of the headline style.
            Text(
                localize("更新日期：2026年2月7日\n生效日期：2026年2月7日"),
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.secondaryText
            )

            // Only the first section gets a leading gap; the sections handle their own spacing
            Spacer(modifier = Modifier.height(24.dp))
            // Each call passes its localized title and the matching body lambda as content, so
            // changing a section's wording means editing its holder object, not this screen.
            PolicySection(localize("一、信息收集"), content = PrivacyPolicyComposables.infoCollectionLambda)

            PolicySection(localize("二、信息使用"), content = PrivacyPolicyComposables.infoUsageLambda)

            PolicySection(localize("三、信息存储与保护"), content = PrivacyPolicyComposables.infoStorageLambda)

            PolicySection(localize("四、信息共享"), content = PrivacyPolicyComposables.infoSharingLambda)

            PolicySection(localize("五、您的权利"), content = PrivacyPolicyComposables.userRightsLambda)

            PolicySection(localize("六、儿童隐私"), content = PrivacyPolicyComposables.childrenPrivacyLambda)

            PolicySection(localize("七、Cookies与追踪"), content = PrivacyPolicyComposables.cookiesLambda)

            PolicySection(localize("八、政策更新"), content = PrivacyPolicyComposables.policyUpdateLambda)

            PolicySection(localize("九、联系我们"), content = PrivacyPolicyComposables.contactLambda)

            // Adds 40dp below the last section; together with the 20dp inner padding, the content
            // ends 60dp above the bottom of the scrolled area.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}
