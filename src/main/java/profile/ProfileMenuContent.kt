/*
 * Builds the profile menu as a single vertical column of twelve MenuRow entries separated by
 * identical dividers, with each row wired to its own click callback. The composable holds no state
 * and only hands each callback to its row, so the caller decides what every row does. The only
 * thing isMember changes is the first row's label. Rows are drawn in the order written, so moving
 * a row means moving its divider with it.
 */
package profile

import app.i18n.localize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quarero.ui.screens.profile.MenuRow
import app.theme.AppColors

@Composable
fun MenuSection(
    isMember: Boolean,
    onUpgrade: () -> Unit,
    onStoryCoins: () -> Unit,
    onRedeem: () -> Unit,
    onFavorite: () -> Unit,
    onHistory: () -> Unit,
    onGrowth: () -> Unit,
    onEmail: () -> Unit,
    onChildren: () -> Unit,
    onHelp: () -> Unit,
    onAbout: () -> Unit,
    onInvite: () -> Unit,
    onSettings: () -> Unit
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The label switches on isMember, so members and non-members see different text here,
        // while the same onUpgrade callback fires in both cases.
        MenuRow(Icons.Filled.AutoAwesome, localize(if (isMember) "会员中心" else "升级会员"), AppColors.primary, onUpgrade)
        // Each divider is inset 16 dp on both sides and drawn in gray at 18% alpha; there are
        // eleven, one between each pair of the twelve rows and none after the last.
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color.Gray.copy(alpha = 0.18f))
        MenuRow(Icons.Filled.Star, localize("我的故事币"), AppColors.primary, onStoryCoins)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color.Gray.copy(alpha = 0.18f))
        MenuRow(Icons.Filled.Redeem, localize("体验码兑换"), AppColors.secondary, onRedeem)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color.Gray.copy(alpha = 0.18f))
        MenuRow(Icons.Filled.Favorite, localize("我的收藏"), Color.Red, onFavorite)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color.Gray.copy(alpha = 0.18f))
        // Passing only onClick by name skips the color argument, so this row uses MenuRow's
        // default color; the same holds for the children and settings rows.
        MenuRow(Icons.Filled.History, localize("播放历史"), onClick = onHistory)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color.Gray.copy(alpha = 0.18f))
        MenuRow(Icons.Filled.History, localize("成长档案与里程碑"), AppColors.tertiary, onGrowth)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color.Gray.copy(alpha = 0.18f))
        MenuRow(Icons.Filled.Email, localize("年度成长信（开发中）"), AppColors.primary, onEmail)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color.Gray.copy(alpha = 0.18f))
        MenuRow(Icons.Filled.Person, localize("孩子档案管理"), onClick = onChildren)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color.Gray.copy(alpha = 0.18f))
        MenuRow(Icons.Filled.ChatBubble, localize("帮助与反馈"), AppColors.primary, onHelp)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color.Gray.copy(alpha = 0.18f))
        MenuRow(Icons.Filled.Description, localize("关于我们"), AppColors.tertiary, onAbout)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color.Gray.copy(alpha = 0.18f))
        MenuRow(Icons.Filled.Groups, localize("邀请家人赚币"), AppColors.secondary, onInvite)
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color.Gray.copy(alpha = 0.18f))
        // The settings row is last and has no trailing divider, so a row added after it needs a
        // divider placed before it to keep the pattern.
        MenuRow(Icons.Filled.Settings, localize("设置"), onClick = onSettings)
    }
}
