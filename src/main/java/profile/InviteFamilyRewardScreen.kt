/*
 * Builds the invite-family reward page. The screen collects the view model's state and shows
 * either an error view with a refresh action, or a scrolling column with two cards and a share
 * button. RewardContent builds that column. Each card's body comes from a function that takes the
 * card's column scope. SummaryRow draws one label-and-value line. There is no loading branch, so
 * until the view model sets a summary or an error, the cards render with a null summary.
 */
package profile

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors
import app.ui.components.ErrorView
import app.ui.components.SecondaryPageScaffold
import com.quarero.data.model.StoryShareRewardSummary
import com.quarero.ui.screens.profile.InviteFamilyRewardViewModel

/** 邀请家人赚币：奖励规则、我的进度，以及去分享故事。 */
@Composable
fun InviteFamilyRewardScreen(
    onBackClick: () -> Unit,
    onNavigateInviteCode: () -> Unit,
    viewModel: InviteFamilyRewardViewModel = hiltViewModel(),
) {
    // collectAsState returns a State that recomposes the screen on each new value. errorMessage is
    // checked first, so an error hides any summary.
    val state = viewModel.state.collectAsState()
    // The context is read here, during composition, and passed into SetShareGuideAction, because
    // LocalContext.current can only be read inside a composable.
    val context = LocalContext.current
    SecondaryPageScaffold(title = localize("邀请家人赚币"), onBackClick = onBackClick) { padding ->
        val error = state.value.errorMessage
        if (error != null) {
            ErrorView(Modifier.padding(padding), error, InviteFamilyRewardRefreshAction(viewModel))
        } else {
            // Modifier order matters here. verticalScroll sits outside the last 16dp padding, so
            // that padding scrolls with the content instead of staying fixed at the edges.
            RewardContent(
                state.value.summary,
                SetShareGuideAction(context, onNavigateInviteCode),
                Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            )
        }
    }
}

/** 规则卡、进度卡和分享按钮；summary 为 null 时各卡用默认值。 */
@Composable
fun RewardContent(summary: StoryShareRewardSummary?, onAction: () -> Unit, modifier: Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Card content is a ColumnScope lambda. InviteRewardCardContent(summary) returns a
        // function of that scope, which is called with this.
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
            content = { InviteRewardCardContent(summary)(this) },
        )
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
            content = { ProgressStatsContent(summary)(this) },
        )
        // The full-width 48dp button runs onAction, which the screen supplies as
        // SetShareGuideAction.
        Button(
            onClick = onAction,
            modifier = Modifier.fillMaxWidth().height(48.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
        ) {
            Text(localize("去分享故事"), fontWeight = FontWeight.Bold)
        }
    }
}

/** 一行统计：左标签，右数值。 */
@Composable
fun SummaryRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = AppColors.textSecondary)
        Text(value, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
    }
}
