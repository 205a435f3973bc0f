/*
 * Compose screens for an about hub, feature story details and upcoming feature details, linked
 * only by string keys that the caller's navigation passes through callbacks. The hub lists every
 * StoryDetail.ALL entry and four fixed FeatureDetail entries, and each card sends its key to a
 * navigation callback. Each detail screen resolves that key against the same ALL list and falls
 * back to a default entry when nothing matches. The upcoming feature screen subscribes
 * FeatureInterestViewModel to the resolved key and renders its shared uiState: follower count,
 * follow status, loading and error. It ignores any state that belongs to a different key.
 * SectionCard and the two entry-card composables supply the repeated white card layouts.
 */
package app.feature.story

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.SecondaryPageScaffold
import app.theme.AppColors
import com.quarero.ui.screens.feature.FeatureInterestViewModel

// ═══════════════════════════════════════════════════════════════════════════════
// FeatureStoryDetailScreen — 功能故事详情页
// ═══════════════════════════════════════════════════════════════════════════════

@kotlin.OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FeatureStoryDetailScreen(featureKey: kotlin.String, onNavigateBack: () -> kotlin.Unit) {
    // Keyed on featureKey, so the linear search runs again only when the route argument changes.
    // An unknown or stale key shows CUSTOM_STORY instead of failing, so the screen always has a
    // story to render.
    val story = remember(featureKey) {
        StoryDetail.ALL.find { it.key == featureKey } ?: StoryDetail.CUSTOM_STORY
    }
    // The MutableState object itself is held, so every read and write goes through .value. Keying
    // rememberSaveable on story.key keeps the state across configuration changes and recreation.
    // Opening a different story starts it collapsed again.
    var expanded = rememberSaveable(story.key) { mutableStateOf(false) }
    SecondaryPageScaffold(title = story.title, onBackClick = onNavigateBack) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Card(shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier.size(44.dp).background(story.color.copy(alpha = 0.10f), CircleShape), contentAlignment = Alignment.Center) {
                            Icon(story.icon, null, tint = story.color)
                        }
                        Spacer(modifier = Modifier.size(12.dp))
                        Text(story.title, color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
                    }
                    Text(story.subtitle, color = AppColors.textSecondary, fontSize = 13.5.sp)
                    Text("最近更新：${story.lastUpdated}", color = AppColors.textSecondary.copy(alpha = 0.55f), fontSize = 11.sp, fontWeight = FontWeight.Medium)
                }
            }
            SectionCard(title = "这个功能为什么存在") {
                // animateContentSize animates the height change when the reason text switches
                // between its cut and full forms.
                Column(
                    modifier = Modifier.animateContentSize(),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Length is counted in UTF-16 chars and the cut uses the same 60. Example: an
                    // 80-char reason shows its first 60 chars plus "..." while collapsed. A reason
                    // of exactly 60 chars is not long, so it shows whole and has no toggle.
                    val isLong = story.reason.length > 60
                    Text(
                        if (isLong && !expanded.value) {
                            "${story.reason.take(60)}..."
                        } else story.reason,
                        color = AppColors.textSecondary, fontSize = 13.sp, fontWeight = FontWeight.Normal,
                    )
                    // The toggle appears only when there is text to hide, so short reasons never
                    // show a button that does nothing.
                    if (isLong) {
                        Text(
                            if (expanded.value) "收起" else "展开全部",
                            color = story.color, fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.clickable { expanded.value = !expanded.value },
                        )
                    }
                }
            }
            SectionCard(title = "这个功能能帮你") {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                    // One bullet row per benefit, in list order. An empty list leaves the card
                    // with only its title.
                    story.benefits.forEach { bullet ->
                        Row(verticalAlignment = Alignment.Top) {
                            Text("•", color = story.color, fontWeight = FontWeight.Bold)
                            Spacer(modifier = Modifier.size(8.dp))
                            Text(bullet, color = AppColors.textSecondary, fontSize = 13.sp)
                        }
                    }
                }
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════════════
// FeatureStoryHubScreen — 关于我们 Hub 页
// ═══════════════════════════════════════════════════════════════════════════════

@kotlin.OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FeatureStoryHubScreen(
    onNavigateBack: () -> kotlin.Unit,
    onNavigateToFeatureStory: (kotlin.String) -> kotlin.Unit,
    onNavigateToFutureFeature: (kotlin.String) -> kotlin.Unit,
) {
    // Fixed order and membership of the upcoming features on the hub, built once per composition.
    // Any FeatureDetail outside this list is reachable only by a key that arrives from elsewhere.
    val futureFeatures = remember { listOf(FeatureDetail.GROWTH_RECORD, FeatureDetail.MILESTONE, FeatureDetail.ANNUAL_LETTER, FeatureDetail.FAMILY_SHARE) }
    // Unlike the story screen, this toggle has no key and always shows. It switches the intro
    // paragraph between 3 and 10 lines whether or not the text actually overflows 3 lines.
    var expanded = rememberSaveable { mutableStateOf(false) }
    SecondaryPageScaffold(title = "关于我们", onBackClick = onNavigateBack) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Card(shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = Color.White), elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)) {
                Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier.size(44.dp).background(AppColors.accent.copy(alpha = 0.12f), CircleShape), contentAlignment = Alignment.Center) {
                            Icon(Icons.Default.Info, null, tint = AppColors.accent)
                        }
                        Spacer(modifier = Modifier.size(12.dp))
                        Text("关于青禾", color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
                    }
                    Text(
                        "这里记录的不只是功能迭代，也是一个孩子慢慢长大的样子。",
                        color = AppColors.textSecondary, fontSize = 13.sp, fontWeight = FontWeight.Medium,
                    )
                    // Collapsed, the text is capped at 3 lines and ends with an ellipsis.
                    // Expanded, the cap is 10. animateContentSize smooths the height change
                    // between the two.
                    Text(
                        "我们想把日常里容易忽略的记录、纪念和惊喜，温柔地留住，留给更长的时间回看。",
                        modifier = Modifier.animateContentSize(),
                        maxLines = if (expanded.value) 10 else 3, overflow = TextOverflow.Ellipsis,
                        color = AppColors.textSecondary, fontSize = 13.sp,
                    )
                    Text(
                        if (expanded.value) "收起" else "展开全部",
                        color = AppColors.accent, fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.clickable { expanded.value = !expanded.value },
                    )
                    Text("青禾团队", color = AppColors.textSecondary.copy(alpha = 0.55f), fontSize = 11.sp, fontWeight = FontWeight.Medium)
                }
            }
            // Each card sends its story key, and FeatureStoryDetailScreen resolves it against this
            // same StoryDetail.ALL list, so every listed story opens its own detail page.
            StoryDetail.ALL.forEach { story ->
                FeatureStoryEntryCard(title = story.title, subtitle = story.subtitle, icon = story.icon, color = story.color) {
                    onNavigateToFeatureStory(story.key)
                }
            }
            Text("未来功能", modifier = Modifier.padding(start = 2.dp, top = 4.dp), color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            // The key goes to FutureFeatureDetailScreen, which looks it up in FeatureDetail.ALL. A
            // key missing from ALL there would show COMMUNITY instead.
            futureFeatures.forEach { feature ->
                FutureFeatureEntryCard(feature = feature) { onNavigateToFutureFeature(feature.key) }
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════════════════════════
// FutureFeatureDetailScreen — 未来功能预约详情页
// ═══════════════════════════════════════════════════════════════════════════════

@kotlin.OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FutureFeatureDetailScreen(featureKey: kotlin.String, onNavigateBack: () -> kotlin.Unit) {
    // COMMUNITY is the fallback for an unmatched key. It is not one of the hub's four features, so
    // it takes the else branches of both when blocks below.
    val feature = remember(featureKey) { FeatureDetail.ALL.find { it.key == featureKey } ?: FeatureDetail.COMMUNITY }
    // hiltViewModel returns the instance owned by the current ViewModelStoreOwner, so
    // recomposition and configuration changes keep the same view model and its uiState.
    val vm: FeatureInterestViewModel = androidx.hilt.navigation.compose.hiltViewModel()
    // collectAsState recomposes this screen on every uiState emission. The value starts as the
    // StateFlow's current state, which may still describe an earlier feature.
    val ui by vm.uiState.collectAsState()
    var showError = rememberSaveable { mutableStateOf(false) }
    // Runs once per feature key. If the key changes while the screen is shown, the old effect
    // coroutine is cancelled before observeInterest runs for the new key.
    LaunchedEffect(feature.key) {
        vm.observeInterest(feature.key)
    }
    // Copies errorMessage into the local flag each time it changes. A non-null message opens the
    // dialog and a null one closes it, so a new error reopens the dialog after an earlier one was
    // dismissed.
    LaunchedEffect(ui.errorMessage) { showError.value = ui.errorMessage != null }
    // Guards against state left over from another key. Example: just after moving from MILESTONE
    // to FAMILY_SHARE, ui.featureKey still reads MILESTONE, so the screen shows 0 followers and
    // not following until state for FAMILY_SHARE arrives.
    val currentCount = if (ui.featureKey == feature.key) ui.followerCount else 0L
    val isFollowing = if (ui.featureKey == feature.key) ui.followed else false
    SecondaryPageScaffold(title = feature.title, onBackClick = onNavigateBack) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Reuses the hub card as a header. The empty lambda means a tap here does nothing.
            FutureFeatureEntryCard(feature = feature) {}
            SectionCard(title = "为什么我们想做这个") {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                    // when matches by equality against the four known features. Every other entry,
                    // including the COMMUNITY fallback, gets the generic sentence.
                    val text = when (feature) {
                        FeatureDetail.GROWTH_RECORD -> "孩子长得很快，很多细节回头很难补。我们想把记录门槛再降低，让它更像一种陪伴。"
                        FeatureDetail.MILESTONE -> "我们想把“今天也很了不起”变成能被触发的提醒，帮你更自然地开启一次记录和回忆。"
                        FeatureDetail.ANNUAL_LETTER -> "有些成长不是一个点，而是一段路。一封信能把这段路收束起来，在更远的未来被重新读见。"
                        FeatureDetail.FAMILY_SHARE -> "家人总想多看一眼成长，但信息散在不同地方。我们想做一个更安全的“成长相册”。"
                        else -> "我们想把孩子的可爱和成长，用更温柔的方式留住。"
                    }
                    Text(text, color = AppColors.textSecondary, fontSize = 13.sp)
                }
            }
            SectionCard(title = "首批会开放") {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                    // Same matching as the reason text: each of the four known features has its
                    // own three bullets, and any other feature gets the generic three.
                    val bullets = when (feature) {
                        FeatureDetail.GROWTH_RECORD -> listOf("孩子成长笔记（标签 / 时间 / 备注）", "成长曲线（身高 / 体重）", "超时提醒（可配置）")
                        FeatureDetail.MILESTONE -> listOf("里程碑 4 类", "触发提醒", "纪念日弹窗与回顾")
                        FeatureDetail.ANNUAL_LETTER -> listOf("孩子生日年度信/月度信", "生成默认留存", "纪念日强提醒")
                        FeatureDetail.FAMILY_SHARE -> listOf("主动分享 + 可撤回", "家人范围创建", "孩子管理")
                        else -> listOf("更多陪伴体验", "更稳定的提醒", "更友好的回顾")
                    }
                    // Bullets take the feature's color, so each page's accents match its entry
                    // card header.
                    bullets.forEach { b ->
                        Row(verticalAlignment = Alignment.Top) {
                            Text("•", color = feature.color, fontWeight = FontWeight.Bold)
                            Spacer(modifier = Modifier.size(8.dp))
                            Text(b, color = AppColors.textSecondary, fontSize = 13.sp)
                        }
                    }
                }
            }
            SectionCard(title = "预约上线提醒") {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
                    // Shows the key-checked count, so a stale count from another feature never
                    // appears here.
                    Text("目前已有 $currentCount 位爸爸预约了上线提醒", color = AppColors.textSecondary, fontSize = 12.5.sp, fontWeight = FontWeight.Medium)
                    // Pressing while loading does nothing, which backs up enabled = false.
                    // Otherwise the current follow status picks unfollow or follow, and both calls
                    // get the key and the title.
                    Button(
                        onClick = { if (ui.isLoading) Unit else if (isFollowing) vm.unfollow(feature.key, feature.title) else vm.follow(feature.key, feature.title) },
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (isFollowing) AppColors.AccentSoft else AppColors.accent,
                            contentColor = if (isFollowing) AppColors.accent else Color.White,
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(vertical = 12.dp),
                        enabled = !ui.isLoading,
                    ) {
                        // The spinner replaces the label during a request, so the button keeps
                        // roughly the same height while the view model works.
                        if (ui.isLoading) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp, color = Color.White)
                        else Text(if (isFollowing) "已预约 ✓（点我取消）" else "预约上线提醒", fontWeight = FontWeight.SemiBold)
                    }
                    Text(
                        "上线后我们会优先通知你，第一时间体验。",
                        color = AppColors.textSecondary.copy(alpha = 0.6f), fontSize = 11.5.sp, fontWeight = FontWeight.Normal,
                    )
                }
            }
        }
    }
    // Both the local flag and a non-null message are needed, so the dialog never opens with empty
    // text. Dismissing clears the flag at once and asks the view model to clear the error. The
    // resulting null message then keeps the flag false through the effect above.
    if (showError.value && ui.errorMessage != null) {
        AlertDialog(onDismissRequest = { showError.value = false; vm.clearError() }, confirmButton = {
            TextButton(onClick = { showError.value = false; vm.clearError() }) { Text("知道") }
        }, title = { Text("提示") }, text = { Text(ui.errorMessage ?: "") })
    }
}

// ═══════════════════════════════════════════════════════════════════════════════
// Helper Composables
// ═══════════════════════════════════════════════════════════════════════════════

@Composable
internal fun FutureFeatureEntryCard(feature: FeatureDetail, onClick: () -> kotlin.Unit) {
    // The whole card is one click target. The title's weight(1f) leaves room for the fixed "coming
    // soon" badge, so a long title wraps to at most 2 lines and is ellipsized before it can push
    // the badge or chevron out of the row.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp), colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(42.dp).background(feature.color.copy(alpha = 0.12f), CircleShape), contentAlignment = Alignment.Center) {
                Icon(feature.icon, null, tint = feature.color)
            }
            Spacer(modifier = Modifier.size(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(feature.title, modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    Spacer(modifier = Modifier.size(6.dp))
                    Text("即将上线", modifier = Modifier.background(feature.color.copy(alpha = 0.12f), RoundedCornerShape(6.dp)).padding(horizontal = 6.dp, vertical = 2.dp), color = feature.color, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                }
                Text(feature.subtitle, color = AppColors.textSecondary, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
            Icon(Icons.Default.ChevronRight, null, tint = AppColors.textSecondary.copy(alpha = 0.6f))
        }
    }
}

/**
 * Story list card that takes plain fields instead of a StoryDetail. Title and subtitle are each
 * cut to one line with an ellipsis, so every story card has the same height whatever its text
 * length.
 */
@Composable
private fun FeatureStoryEntryCard(title: kotlin.String, subtitle: kotlin.String, icon: androidx.compose.ui.graphics.vector.ImageVector, color: Color, onClick: () -> kotlin.Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp), colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(42.dp).background(color.copy(alpha = 0.10f), CircleShape), contentAlignment = Alignment.Center) {
                Icon(icon, null, tint = color)
            }
            Spacer(modifier = Modifier.size(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(subtitle, color = AppColors.textSecondary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            Icon(Icons.Default.ChevronRight, null, tint = AppColors.textSecondary.copy(alpha = 0.6f))
        }
    }
}

/**
 * White titled card used for each detail section. The caller's content is placed in the same
 * column right below the title, so it inherits the 16dp padding and 10dp spacing.
 */
@Composable
private fun SectionCard(title: kotlin.String, content: @Composable () -> Unit) {
    Card(shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = Color.White)) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
            Text(title, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            content()
        }
    }
}
