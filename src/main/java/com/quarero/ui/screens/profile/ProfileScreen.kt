/*
 * Draws the profile page from ProfileViewModel's state. Until the state is Success it shows only a
 * loading view; after that it stacks the child, summary, quota and listening sections, the voice
 * card and the menu in one scrolling column. Every section reads the same Success snapshot, and
 * navigation leaves only through the callbacks passed in. A lifecycle observer asks the view model
 * for a quiet refresh on each resume. The composables after it are standalone cards and rows that
 * take their data as parameters.
 */
package com.quarero.ui.screens.profile

import app.i18n.localize
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.navigation.ANNUAL_LETTER
import app.navigation.GROWTH_RECORD
import app.navigation.REFUND
import app.preferences.StringFormatter
import app.theme.AppColors
import app.ui.components.LoadingView
import com.quarero.data.model.ChildProfile
import com.quarero.data.model.MembershipTier
import com.quarero.data.model.MonthlyQuota
import com.quarero.data.model.UserSubscription
import profile.EmptyCheckAction
import profile.MenuSection
import profile.ProfileHeaderCardContent
import profile.SelectStringAction
import profile.VoiceModelData

/**
 * 宝贝页：当前宝宝卡、陪伴统计、会员与故事币、收听时长与收藏、声音档案和菜单。每次回到此页静默刷新。
 */
@Composable
fun ProfileScreen(
    onOpenStories: () -> Unit,
    onOpenCredits: () -> Unit,
    onOpenChildProfile: () -> Unit,
    onOpenFeedback: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenVoices: () -> Unit,
    onOpenProfileDetail: (String) -> Unit,
    onOpenFeature: (String) -> Unit,
    onOpenChildProfileDetail: (String) -> Unit,
    onOpenLegalPage: (String) -> Unit,
    onOpenRedeem: () -> Unit,
    onOpenInvite: () -> Unit,
    onOpenFavorites: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenAbout: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    // current below reads this once, so every section in one composition draws from the same
    // snapshot.
    val state = viewModel.uiState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets its own observer and onDispose removes the
    // old one instead of leaving it to keep refreshing.
    DisposableEffect(lifecycleOwner) {
        // Coming back from another page refreshes quietly; refreshQuietly leaves a first load alone.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.refreshQuietly()
        }
        // Adding an observer to a lifecycle that is already resumed delivers ON_RESUME at once, so
        // the first composition also calls refreshQuietly.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Remembered so the same lambda instance is passed on every recomposition; it only runs the
    // action it is given.
    val onAction: (() -> Unit) -> Unit = remember { { action -> action() } }
    val current = state.value
    // Loading shows only this view. The early return keeps the code below, which reads Success
    // fields, from running, and it smart-casts current to Success.
    if (current !is ProfileUiState.Success) {
        LoadingView(message = localize("加载中..."))
        return
    }
    // verticalScroll comes before padding, so the 16 dp padding is inside the scrolled content and
    // scrolls with it.
    Column(
        Modifier.fillMaxSize().background(AppColors.screenBackground).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        AnimatedVisibility(true, enter = fadeIn() + slideInVertically(initialOffsetY = ChildCountProvider)) {
            // Only this section receives the view model; the others get the snapshot and
            // callbacks.
            with(ChildListContent(current, onAction, onOpenChildProfile, { onOpenChildProfileDetail(GROWTH_RECORD) }, viewModel)) { Content() }
        }
        AnimatedVisibility(true, enter = fadeIn() + slideInVertically(initialOffsetY = SectionCountProvider)) {
            with(ChildSummaryContent(current)) { Content() }
        }
        AnimatedVisibility(true, enter = fadeIn() + slideInVertically(initialOffsetY = QuotaCountProvider)) {
            // This section and the menu's story coin entry both open onOpenCredits.
            with(CoinQuotaContent(current, onAction, onOpenCredits)) { Content() }
        }
        AnimatedVisibility(true, enter = fadeIn() + slideInVertically(initialOffsetY = FifteenMapper)) {
            AnimatedVisibilityContent(current)
        }
        // A voice counts as ready only when its status equals "ready"; every other status shows as
        // generating. All three callbacks open the voice page, so add, manage and tapping a voice
        // lead to the same place.
        VoiceBankCard(
            current.voiceModels.map { VoiceModelData(it.id, it.name, it.relation, it.status == "ready") },
            onOpenVoices,
            onOpenVoices,
            { onOpenVoices() },
        )
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        ) {
            // A member is anyone with a subscription whose tier is not FREE; having no
            // subscription counts as not a member. Upgrade opens the legal page with REFUND, and
            // the growth and letter entries both use onOpenChildProfileDetail with different
            // arguments.
            MenuSection(
                isMember = current.subscription != null && current.subscription.currentTier != MembershipTier.FREE,
                onUpgrade = { onOpenLegalPage(REFUND) },
                onStoryCoins = onOpenCredits,
                onRedeem = onOpenRedeem,
                onFavorite = onOpenFavorites,
                onHistory = onOpenHistory,
                onGrowth = { onOpenChildProfileDetail(GROWTH_RECORD) },
                onEmail = { onOpenChildProfileDetail(ANNUAL_LETTER) },
                onChildren = onOpenChildProfile,
                onHelp = onOpenFeedback,
                onAbout = onOpenAbout,
                onInvite = onOpenInvite,
                onSettings = onOpenSettings,
            )
        }
    }
}

/** 菜单的一行：图标、标签和右箭头。 */
@Composable
fun MenuRow(icon: ImageVector, label: String, tint: Color = AppColors.onSurfaceVariant, onClick: () -> Unit) {
    // The label takes the leftover width through weight(1f), which pushes the chevron to the far
    // end. clickable sits before padding, so the padded area is tappable too.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Neither icon has a content description, so screen readers get only the label text.
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = tint)
        Spacer(Modifier.width(12.dp))
        Text(label, modifier = Modifier.weight(1f), color = AppColors.onSurface, fontSize = 15.sp)
        // The chevron uses the secondary text colour at half alpha.
        Icon(Icons.Filled.ChevronRight, contentDescription = null, modifier = Modifier.size(18.dp), tint = AppColors.onSurfaceVariant.copy(alpha = 0.5f))
    }
}

/** 当前宝宝卡：多宝宝时可切换；右侧按钮添加/管理宝宝，底部入口条打开成长档案。 */
@Composable
fun ProfileHeaderSection(
    children: List<ChildProfile>,
    currentChildIndex: Int,
    onPreviousChild: () -> Unit,
    onAddChild: () -> Unit,
    onEditChild: () -> Unit,
) {
    // An index past the end, or an empty list, gives null as the current child instead of
    // throwing; the raw index is still passed alongside.
    val content = ProfileHeaderCardContent(children, children.getOrNull(currentChildIndex), currentChildIndex, onEditChild, onPreviousChild, onAddChild)
    // The content object is invoked with the card's ColumnScope as its argument.
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
    ) { content(this) }
}

/** 声音档案卡：列出已录的声音；没有声音时按钮去录制，否则去管理。 */
@Composable
fun VoiceBankCard(items: List<VoiceModelData>, onAdd: () -> Unit, onDone: () -> Unit, onSelect: (String) -> Unit) {
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(localize("声音档案"), modifier = Modifier.weight(1f), color = AppColors.onSurface, fontWeight = FontWeight.Bold)
                // EmptyCheckAction receives the items and both callbacks; the label below applies
                // the same emptiness test.
                TextButton(onClick = EmptyCheckAction(items, onAdd, onDone)) {
                    Text(localize(if (items.isEmpty()) "去录制" else "管理"), color = AppColors.primary)
                }
            }
            for (item in items) {
                Row(Modifier.fillMaxWidth().clickable(onClick = SelectStringAction(onSelect, item)).padding(vertical = 4.dp)) {
                    // listOfNotNull drops a null name or relation together with its separator, so
                    // both present gives "name · relation" and one present gives just that one.
                    Text(listOfNotNull(item.name, item.relation).joinToString(" · "), modifier = Modifier.weight(1f), color = AppColors.onSurface)
                    Text(localize(if (item.isReady) "可用" else "生成中"), color = AppColors.onSurfaceVariant, fontSize = 12.sp)
                }
            }
        }
    }
}

/** 会员与故事币卡：会员等级、本月故事额度、故事币余额和充值入口。 */
@Composable
fun MembershipStatusCard(subscription: UserSubscription?, coins: Int, quota: MonthlyQuota?, onBuyCoins: () -> Unit, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
    ) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // With no subscription, this shows the FREE tier's displayName.
                Text((subscription?.currentTier ?: MembershipTier.FREE).displayName, color = AppColors.onSurface, fontWeight = FontWeight.Bold)
                // The quota line is left out entirely when quota is null.
                if (quota != null) {
                    // Example: 3 stories generated against a limit of 10 reads 3/10 after the
                    // label.
                    Text(StringFormatter.format("本月故事 %s/%s", quota.storiesGenerated, quota.storiesLimit), color = AppColors.onSurfaceVariant, fontSize = 12.sp)
                }
                // The coin balance is always shown, including 0.
                Text(StringFormatter.format("故事币 %s", coins), color = AppColors.primary, fontWeight = FontWeight.SemiBold)
            }
            TextButton(onClick = onBuyCoins) { Text(localize("充值"), color = AppColors.primary) }
        }
    }
}

/** 收听时长与收藏数一行。 */
@Composable
fun CompanionStatsRow(totalPlayMinutes: String, favoriteCount: Int) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        // The duration is shown exactly as given; no unit or formatting is added here.
        Text(StringFormatter.format("收听时长 %s", totalPlayMinutes), color = AppColors.onSurfaceVariant, fontSize = 13.sp)
        Text(StringFormatter.format("收藏 %s", favoriteCount), color = AppColors.onSurfaceVariant, fontSize = 13.sp)
    }
}
