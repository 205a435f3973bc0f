package app.ui.home

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.quarero.data.model.Story
import app.theme.AppColors

/**
 * Content lambda for the onboarding hero card, run inside a ColumnScope. Holds every label and
 * callback it draws; changedFlags is kept but never read here.
 */
internal class OnboardingHeroCardContent(

    internal val accentColor: Color,

    internal val isReady: Boolean,

    internal val onPrimaryClick: () -> Unit,

    internal val onSecondaryClick: () -> Unit,

    internal val changedFlags: Int,

    internal val story: Story?,

    internal val title: String,

    internal val body: String,

    internal val heroLabel: String,

    internal val primaryLabel: String,

    internal val secondaryLabel: String,

    internal val onCustomizeClick: () -> Unit,

    internal val onStoryClick: (Story) -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * The Composer and Int parameters are not used; all state comes from the constructor fields.
     */
    override fun invoke(changed: ColumnScope, composable: Composer, composer: Int) {

        // The gradient ends in the accent colour at 0.14 alpha when ready and 0.16 when not, so
        // the card tints slightly stronger before setup.
        Column(modifier = Modifier.fillMaxWidth().background(brush = Brush.linearGradient(colors = listOf(AppColors.cardBackground, accentColor.copy(alpha = if (this@OnboardingHeroCardContent.isReady) 0.14f else 0.16f)))).padding(18.dp), verticalArrangement = Arrangement.spacedBy(14.dp), horizontalAlignment = Alignment.Start) {

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

                // A radius of 999 makes the badge fully pill-shaped at any height.
                Box(modifier = SpacerHelper.roundedCorners(999, Modifier).background(color = accentColor.copy(alpha = 0.12f)).padding(10.dp, 6.dp), contentAlignment = Alignment.TopStart) {

                    Text(text = localize("今晚陪伴"), style = MaterialTheme.typography.labelSmall, color = accentColor)
                }
                // The weighted spacer pushes the status text to the far end of the row.
                Spacer(modifier = Modifier.weight(1f))
                Text(text = localize(if (this@OnboardingHeroCardContent.isReady) "今晚可以开始讲了" else "先准备熟悉的声音"), style = MaterialTheme.typography.labelSmall, color = AppColors.textSecondary)
            }
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {

                Text(text = this@OnboardingHeroCardContent.title, style = MaterialTheme.typography.headlineSmall, color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
                Text(text = this@OnboardingHeroCardContent.body, style = MaterialTheme.typography.bodyMedium, color = AppColors.textSecondary)
            }
            // The main button swaps callbacks by state: onPrimaryClick when ready,
            // onSecondaryClick otherwise. Its labels come from PrimaryButtonContent either way.
            androidx.compose.material3.OutlinedButton(onClick = if (this@OnboardingHeroCardContent.isReady) this@OnboardingHeroCardContent.onPrimaryClick else this@OnboardingHeroCardContent.onSecondaryClick, modifier = androidx.compose.ui.Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), colors = ButtonDefaults.outlinedButtonColors(containerColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.82f)), border = androidx.compose.foundation.BorderStroke(1.dp, accentColor.copy(alpha = 0.16f)), contentPadding = androidx.compose.foundation.layout.PaddingValues(14.dp, 14.dp), content = PrimaryButtonContent(accentColor, heroLabel, primaryLabel, secondaryLabel))
            // Only shown before setup; it gives the not-ready card a second path to
            // onPrimaryClick.
            if (!this@OnboardingHeroCardContent.isReady) {

                androidx.compose.material3.OutlinedButton(onClick = this@OnboardingHeroCardContent.onPrimaryClick, modifier = androidx.compose.ui.Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp), colors = ButtonDefaults.outlinedButtonColors(containerColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.6f)), border = androidx.compose.foundation.BorderStroke(1.dp, accentColor.copy(alpha = 0.14f)), contentPadding = androidx.compose.foundation.layout.PaddingValues(14.dp, 12.dp), content = SecondaryButtonContent(accentColor))
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {

                // Both action buttons take weight 1 so they split the row evenly. The first reuses
                // onPrimaryClick, not a separate callback.
                CompanionHeroActionButton(modifier = Modifier.weight(1f), icon = Icons.Default.Star, iconTint = AppColors.accentPrimary, title = localize("定制故事"), subtitle = localize("给孩子变个故事"), onClick = this@OnboardingHeroCardContent.onPrimaryClick)
                CompanionHeroActionButton(modifier = Modifier.weight(1f), icon = Icons.Default.Book, iconTint = AppColors.accentSecondary, title = localize("寓教故事"), subtitle = localize("用故事解决问题"), onClick = this@OnboardingHeroCardContent.onCustomizeClick)
            }
            // Copied to a local so the null check smart-casts and the same Story goes to both the
            // click action and the content.
            val story = this@OnboardingHeroCardContent.story
            // With no story, the story button is left out and the card ends at the action row.
            if (story != null) {

                androidx.compose.material3.OutlinedButton(onClick = StoryClickAction(this@OnboardingHeroCardContent.onStoryClick, story), modifier = androidx.compose.ui.Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp), colors = ButtonDefaults.outlinedButtonColors(containerColor = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.72f)), border = androidx.compose.foundation.BorderStroke(1.dp, AppColors.accentSecondary.copy(alpha = 0.16f)), contentPadding = androidx.compose.foundation.layout.PaddingValues(14.dp, 12.dp), content = OnboardingHeroButtonContent(story))
            }
        }
    }
}
