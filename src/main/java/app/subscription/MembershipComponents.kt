/*
 * Renders the membership centre: the user's current tier and quotas, an expiry warning, a
 * payment-channel picker, the purchasable plans and a static benefits explanation.
 * MembershipScreen collects SubscriptionViewModel state, turns one-off success and error messages
 * into toasts, and holds pendingPlan, the plan waiting for confirmation. scaffoldContent shows a
 * spinner, an error view or the content, depending on whether any plans have loaded yet.
 * MembershipContent derives the tier, coin balance, expiry countdown and quota texts from the
 * state, then stacks the sections in one scrolling column. A tap on a plan only sets pendingPlan,
 * and the purchase starts from the confirm button of the dialog; a tap on a payment channel goes
 * straight to the view model.
 */
package app.subscription

import app.i18n.localize
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.preferences.DateFormatter
import app.preferences.StringFormatter
import app.ui.components.PullRefreshContainer
import app.ui.components.SecondaryPageScaffold
import app.theme.AppColors
import com.quarero.data.model.MembershipTier
import com.quarero.data.model.SubscriptionPlan
import com.quarero.ui.screens.subscription.SubscriptionViewModel
import kotlin.math.floor

/**
 * Draws one explanatory entry for the benefits section: a 44dp circle filled with the tint at 15%
 * alpha around a 20dp icon, beside a title capped at two lines and a subtitle capped at three,
 * both ellipsized.
 */
@Composable
private fun BenefitInfoRow(
    icon: ImageVector,
    tint: Color,
    title: String,
    subtitle: String
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .background(tint.copy(alpha = 0.15f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = tint,
                modifier = Modifier.size(20.dp)
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = title,
                color = AppColors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = subtitle,
                color = AppColors.textSecondary,
                fontSize = 13.sp,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Draws one quota line in the current-membership card. The label has weight 1f, so it takes the
 * spare width and pushes the value to the right edge. When highlighted is false, the value falls
 * back to the primary text color and normal weight, so only highlighted rows show the tint on
 * their value.
 */
@Composable
private fun BenefitRow(
    icon: ImageVector,
    tint: Color,
    label: String,
    value: String,
    highlighted: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = tint,
            modifier = Modifier.size(16.dp)
        )
        Text(
            text = label,
            color = AppColors.textPrimary,
            fontSize = 14.sp,
            modifier = Modifier.weight(1f),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // End alignment keeps a value that wraps to two lines flush right with the single-line
        // values above and below it.
        Text(
            text = value,
            color = if (highlighted) tint else AppColors.textPrimary,
            fontSize = 14.sp,
            fontWeight = if (highlighted) FontWeight.SemiBold else FontWeight.Normal,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Summary card for the user's tier. Every quota string is computed by MembershipContent and passed
 * in, so this composable only maps the tier to an accent color and an icon and lays out the rows.
 */
@Composable
private fun CurrentMembershipCard(
    currentTier: MembershipTier,
    expireAt: String?,
    coinBalance: Int,
    storiesText: String,
    voicesText: String
) {
    // Because this when is used as an expression, it must cover every MembershipTier value, so
    // adding a tier fails to compile until it gets an accent color here.
    val accent = when (currentTier) {
        MembershipTier.YEARLY -> AppColors.gold
        MembershipTier.MONTHLY -> AppColors.primary
        MembershipTier.BASIC -> AppColors.success
        MembershipTier.FREE -> AppColors.textSecondary
    }
    // Only YEARLY and MONTHLY get their own icons; BASIC and FREE share the person icon.
    val icon = when (currentTier) {
        MembershipTier.YEARLY -> Icons.Default.EmojiEvents
        MembershipTier.MONTHLY -> Icons.Default.Star
        else -> Icons.Default.Person
    }

    // The horizontal padding comes before the background, so the white rounded card is inset 20dp
    // from the screen edges. The second padding then spaces the content 20dp inside the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .background(Color.White, RoundedCornerShape(24.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = localize("当前会员"),
                    color = AppColors.textSecondary,
                    fontSize = 13.sp
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = currentTier.displayName,
                    color = accent,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = localize("会员权益已生效"),
                    color = AppColors.textSecondary,
                    fontSize = 12.sp
                )
            }
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .background(accent.copy(alpha = 0.15f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    tint = accent,
                    modifier = Modifier.size(22.dp)
                )
            }
        }
        HorizontalDivider(color = Color.Gray.copy(alpha = 0.3f))
        // A null or blank date skips the expiry line entirely, so the template never renders with
        // an empty value. MembershipContent passes expireInfo.displayDate here, which is either
        // the reformatted date or the raw string when parsing failed.
        expireAt?.takeIf { it.isNotBlank() }?.let { expire ->
            Text(
                text = StringFormatter.format("到期时间：%s", expire),
                color = AppColors.textSecondary,
                fontSize = 12.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Text(
                text = localize("本月额度"),
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            // For FREE every row is dimmed: its tint switches to the secondary text color and
            // highlighted is false. Paid tiers keep a color per row; for example, the voice-clone
            // row uses AppColors.voice.
            BenefitRow(
                icon = Icons.Default.Star,
                tint = if (currentTier == MembershipTier.FREE) AppColors.textSecondary else AppColors.primary,
                label = localize("故事币余额"),
                value = StringFormatter.format("%s 币", coinBalance),
                highlighted = currentTier != MembershipTier.FREE
            )
            BenefitRow(
                icon = Icons.Default.Description,
                tint = if (currentTier == MembershipTier.FREE) AppColors.textSecondary else AppColors.primary,
                label = localize("AI故事"),
                value = storiesText,
                highlighted = currentTier != MembershipTier.FREE
            )
            BenefitRow(
                icon = Icons.Default.Mic,
                tint = if (currentTier == MembershipTier.FREE) AppColors.textSecondary else AppColors.voice,
                label = localize("声音克隆"),
                value = voicesText,
                highlighted = currentTier != MembershipTier.FREE
            )
            // This row and the next always show the same fixed label as their value, not a quota
            // from the view model.
            BenefitRow(
                icon = Icons.AutoMirrored.Filled.MenuBook,
                tint = if (currentTier == MembershipTier.FREE) AppColors.textSecondary else AppColors.classic,
                label = localize("经典故事"),
                value = localize("全部"),
                highlighted = currentTier != MembershipTier.FREE
            )
            BenefitRow(
                icon = Icons.Default.AutoAwesome,
                tint = if (currentTier == MembershipTier.FREE) AppColors.textSecondary else AppColors.gold,
                label = localize("寓教场景"),
                value = localize("全部"),
                highlighted = currentTier != MembershipTier.FREE
            )
        }
    }
}

/**
 * Shows a renewal warning only when the membership has expired or has at most seven days left. It
 * renders nothing when the caller hides it, when there is no display date, or when the membership
 * is not expired and daysLeft is null or above seven.
 */
@Composable
private fun ExpiryReminderBanner(
    info: ExpiryInfo,
    showBanner: Boolean
) {
    if (!showBanner || info.displayDate == null) return
    // For example, daysLeft 8 with expired false returns here, while daysLeft 7 falls through to
    // the message with the day count. MembershipContent sets expired whenever daysLeft is
    // negative, so negative counts are handled by the first branch below.
    if (!info.expired && (info.daysLeft == null || info.daysLeft > 7)) return

    // Order matters: expired is checked first, so an expired membership never reads as expiring
    // today. daysLeft 0 and 1 get their own wording, and any other known count, for example 5,
    // fills the generic template with the number and the date.
    val message = when {
        info.expired -> StringFormatter.format("会员已于 %s 到期，请及时续费", info.displayDate)
        info.daysLeft == 0 -> StringFormatter.format("会员今日到期（%s），请及时续费", info.displayDate)
        info.daysLeft == 1 -> StringFormatter.format("会员将于明天到期（%s）", info.displayDate)
        info.daysLeft != null -> StringFormatter.format("会员将于 %s 天后到期（%s）", info.daysLeft, info.displayDate)
        else -> StringFormatter.format("会员到期时间：%s", info.displayDate)
    }

    // An expired membership gets a gold background at 15% alpha; an upcoming expiry uses the voice
    // color at 12%.
    val background = if (info.expired) {
        AppColors.gold.copy(alpha = 0.15f)
    } else {
        AppColors.voice.copy(alpha = 0.12f)
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = background)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Star,
                contentDescription = null,
                tint = AppColors.accent,
                modifier = Modifier.size(18.dp)
            )
            Text(
                text = message,
                color = AppColors.textPrimary,
                fontSize = 13.sp,
                modifier = Modifier.weight(1f),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Two equally weighted chips for picking a payment channel. The selection is not stored here: each
 * chip compares its fixed id with selectedChannel and reports clicks through onChannelSelected, so
 * a chip looks selected only after the caller passes the id back. A null or unknown
 * selectedChannel leaves both chips unselected.
 */
@Composable
fun PaymentChannelSelector(
    selectedChannel: String?,
    onChannelSelected: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = localize("支付方式"),
            color = AppColors.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // These id literals must match the values the view model keeps in selectedChannel, or
            // the chip will never appear selected.
            ChannelChip(
                modifier = Modifier.weight(1f),
                label = localize("微信支付"),
                selected = selectedChannel == "wechat",
                onClick = { onChannelSelected("wechat") }
            )
            ChannelChip(
                modifier = Modifier.weight(1f),
                label = localize("支付宝"),
                selected = selectedChannel == "alipay",
                onClick = { onChannelSelected("alipay") }
            )
        }
    }
}

/**
 * Selectable card with a centered label. The whole card is clickable, and selection changes the
 * fill, border brush, label weight and label color together.
 */
@Composable
internal fun ChannelChip(
    modifier: Modifier = Modifier,
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The border starts from the default outlined-card border and only its brush is replaced. Its
    // width therefore stays the same in both states, while its color switches between the accent
    // and a fixed color.
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) {
                AppColors.accent.copy(alpha = 0.12f)
            } else {
                Color.White
            }
        ),
        border = CardDefaults.outlinedCardBorder(enabled = false).copy(
            brush = SolidColor(if (selected) AppColors.accent else Color(0xFFE6E6E6))
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp, horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = label,
                fontSize = 14.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                color = if (selected) AppColors.accent else AppColors.textPrimary
            )
        }
    }
}

/**
 * Card for one purchasable plan. isSelected marks the user's current plan: it adds a
 * primary-colored border and a label at the bottom. Together with isPurchasing it disables clicks,
 * so the current plan cannot be tapped and no card can be tapped while a purchase is running.
 */
@Composable
private fun PlanCard(
    plan: SubscriptionPlan,
    isSelected: Boolean,
    isPurchasing: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val highlight = isSelected
    val disabled = isSelected || isPurchasing
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = !disabled, onClick = onClick),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = if (highlight) {
            CardDefaults.outlinedCardBorder(enabled = false).copy(
                brush = SolidColor(AppColors.primary.copy(alpha = 0.3f))
            )
        } else null
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Text(
                            text = plan.name,
                            color = AppColors.textPrimary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                        if (plan.isPopular) {
                            Surface(
                                color = AppColors.gold,
                                shape = RoundedCornerShape(4.dp)
                            ) {
                                Text(
                                    text = localize("推荐"),
                                    color = Color.White,
                                    fontSize = 12.sp,
                                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                                )
                            }
                        }
                    }
                    // A null description falls back to a generic tagline, chosen by isYearly.
                    Text(
                        text = plan.description
                            ?: localize(if (plan.isYearly) "全年订阅，省更多" else "每月自动续费"),
                        color = AppColors.textSecondary,
                        fontSize = 12.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Column(
                    horizontalAlignment = Alignment.End,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = plan.formatPrice(),
                        color = AppColors.primary,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The struck-through original price appears only when formatOriginalPrice
                    // returns non-null; the current price from formatPrice is always shown.
                    plan.formatOriginalPrice()?.let { original ->
                        Text(
                            text = original,
                            color = AppColors.textSecondary,
                            fontSize = 12.sp,
                            textDecoration = TextDecoration.LineThrough
                        )
                    }
                }
            }
            HorizontalDivider(color = Color.Gray.copy(alpha = 0.2f))
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // A feature list from the plan takes precedence. When features is null, a built-in
                // list of three entries is shown instead.
                val featureList = plan.features
                    ?: if (plan.isYearly) {
                        listOf(
                            localize("200故事币/月"),
                            localize("50个AI故事/月"),
                            localize("无限声音克隆")
                        )
                    } else {
                        listOf(
                            localize("200故事币/月"),
                            localize("50个AI故事/月"),
                            localize("无限声音克隆")
                        )
                    }
                featureList.forEach { feature ->
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                            tint = AppColors.voice,
                            modifier = Modifier.size(14.dp)
                        )
                        Text(
                            text = feature,
                            color = AppColors.textPrimary,
                            fontSize = 13.sp,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
            // Shown only for the plan that PlansSection decided matches the current tier.
            if (isSelected) {
                Text(
                    text = localize("当前套餐"),
                    color = AppColors.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}

/**
 * Lists the plans in the order given, under a title, and decides which of them is the user's
 * current plan.
 */
@Composable
private fun PlansSection(
    title: String,
    plans: List<SubscriptionPlan>,
    currentTier: MembershipTier,
    isPurchasing: Boolean,
    onPlanClick: (SubscriptionPlan) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = title,
            color = AppColors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 20.dp)
        )
        plans.forEach { plan ->
            val isCurrent = when (currentTier) {
                MembershipTier.MONTHLY -> plan.getMembershipTierEnum() == MembershipTier.MONTHLY
                MembershipTier.YEARLY -> plan.getMembershipTierEnum() == MembershipTier.YEARLY
                else -> false
            }
            PlanCard(
                plan = plan,
                isSelected = isCurrent,
                isPurchasing = isPurchasing,
                onClick = { onPlanClick(plan) },
                modifier = Modifier.padding(horizontal = 20.dp)
            )
        }
    }
}

/**
 * Static explanatory section: three benefit descriptions on a tinted rounded panel, then a white
 * panel listing costs in story coins. Nothing here reads state, so these figures do not change
 * with the quota values shown in the membership card.
 */
@Composable
private fun BenefitsSection(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Text(
            text = localize("会员特权说明"),
            color = AppColors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFFAF7), RoundedCornerShape(16.dp))
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            BenefitInfoRow(
                icon = Icons.Default.Star,
                tint = AppColors.gold,
                title = localize("故事币"),
                subtitle = localize("用于语音合成和声音克隆，会员每月自动到账200故事币")
            )
            HorizontalDivider(color = Color.Gray.copy(alpha = 0.2f))
            BenefitInfoRow(
                icon = Icons.Default.Description,
                tint = AppColors.primary,
                title = localize("AI故事生成"),
                subtitle = localize("智能创作个性化故事，会员每月可生成50个故事")
            )
            HorizontalDivider(color = Color.Gray.copy(alpha = 0.2f))
            BenefitInfoRow(
                icon = Icons.Default.Mic,
                tint = AppColors.voice,
                title = localize("声音克隆"),
                subtitle = localize("用家人声音讲故事，创造独特的亲子回忆")
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = localize("故事币消耗说明"),
                color = AppColors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                ConsumptionRow(
                    icon = Icons.AutoMirrored.Filled.VolumeUp,
                    text = localize("语音合成：5故事币/500字"),
                    tint = AppColors.primary
                )
                ConsumptionRow(
                    icon = Icons.Default.Mic,
                    text = localize("声音克隆：10故事币/个"),
                    tint = AppColors.voice
                )
                ConsumptionRow(
                    icon = Icons.Default.AutoAwesome,
                    text = localize("AI故事生成：免费"),
                    tint = AppColors.gold
                )
            }
        }
    }
}

/**
 * An icon and one cost line. The trailing weighted spacer takes whatever row width is left after
 * the text.
 */
@Composable
private fun ConsumptionRow(
    icon: ImageVector,
    text: String,
    tint: Color
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = tint,
            modifier = Modifier.size(16.dp)
        )
        Text(
            text = text,
            color = AppColors.textPrimary,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Entry composable for the membership page. It collects the view model state, shows success and
 * error messages once as toasts, and owns pendingPlan. Plan taps from the content only set
 * pendingPlan, and the purchase itself starts from the confirm button of the dialog.
 */
@Composable
fun MembershipScreen(
    onNavigateBack: () -> Unit,
    viewModel: SubscriptionViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val uiState by viewModel.state.collectAsState()
    // Held with remember rather than in the view model, so it resets when the screen leaves
    // composition, and a configuration change drops an open dialog.
    var pendingPlan by remember { mutableStateOf<SubscriptionPlan?>(null) }

    // Keyed on the message value, this effect runs again only when the message changes. Clearing
    // it in the view model after the toast keeps the message from lingering in state.
    LaunchedEffect(uiState.successMessage) {
        uiState.successMessage?.takeIf { it.isNotBlank() }?.let { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            viewModel.clearMessage()
        }
    }

    // While no plans have loaded, the error is left in place for ErrorView and its retry button,
    // so it is neither shown as a toast nor cleared here.
    LaunchedEffect(uiState.errorMessage) {
        if (uiState.plans.isEmpty()) return@LaunchedEffect
        uiState.errorMessage?.takeIf { it.isNotBlank() }?.let { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            viewModel.clearError()
        }
    }

    // The scaffold body is built by scaffoldContent, which receives a setter for pendingPlan so
    // that plan taps deep in the content reach this screen's state.
    SecondaryPageScaffold(
        title = localize("会员中心"),
        onBackClick = onNavigateBack
    ) { paddingValues ->
        scaffoldContent(uiState, viewModel, paddingValues) { pendingPlan = it }
    }

    // The dialog exists only while pendingPlan is non-null. Dismissing it, cancelling or
    // confirming all reset pendingPlan to null.
    pendingPlan?.let { plan ->
        AlertDialog(
            onDismissRequest = { pendingPlan = null },
            title = { Text(localize("确认购买")) },
            text = {
                val currentTier = uiState.currentSubscription?.currentTier ?: MembershipTier.FREE
                Text(
                    when {
                        // The message depends on the current tier and the planType string of the
                        // plan. Yearly to monthly warns that the switch usually takes effect after
                        // the current period, and monthly to yearly announces an upgrade. Every
                        // other pairing, including FREE buying any plan, gets the generic text
                        // with the plan name.
                        currentTier == MembershipTier.YEARLY && plan.planType == "monthly" ->
                            localize("你当前是年会员。切换到月会员通常会在当前订阅周期结束后生效（以商店结算为准）。")
                        currentTier == MembershipTier.MONTHLY && plan.planType == "yearly" ->
                            localize("你将升级到年会员，生效时间以商店结算结果为准。")
                        else ->
                            StringFormatter.format("将购买 %s。确认后会进入系统支付流程。", plan.name)
                    }
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.purchasePlan(plan)
                        pendingPlan = null
                    }
                ) {
                    // pendingPlan is cleared in the same click that calls purchasePlan, so the
                    // dialog closes at once. The processing label shows only while the dialog is
                    // open and purchasingProductId already equals this plan's productId.
                    Text(
                        text = if (uiState.purchasingProductId == plan.productId) {
                            localize("处理中...")
                        } else {
                            localize("确认支付")
                        },
                        fontWeight = FontWeight.SemiBold,
                        color = AppColors.primary
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingPlan = null }) {
                    Text(localize("取消"), color = AppColors.textSecondary)
                }
            }
        )
    }
}

/**
 * Full-size centered spinner with a caption, used only before any plans have loaded.
 */
@Composable
private fun LoadingView() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = AppColors.primary)
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = localize("加载中..."),
            color = AppColors.textSecondary
        )
    }
}

/**
 * Full-size error state showing the message and a retry button that calls onRetry; scaffoldContent
 * wires onRetry to the view model's refresh.
 */
@Composable
private fun ErrorView(message: String, onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = localize("加载失败"),
            color = AppColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = message,
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        Button(onClick = onRetry) {
            Text(localize("重试"))
        }
    }
}

/**
 * Picks the scaffold body from uiState. Both fallback views apply only while plans is empty. Once
 * plans have loaded, later loads show as the pull-refresh indicator and later errors as toasts
 * over the existing content.
 */
@Composable
private fun scaffoldContent(
    uiState: SubscriptionUiState,
    viewModel: SubscriptionViewModel,
    paddingValues: PaddingValues,
    onPendingPlanChange: (SubscriptionPlan?) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(paddingValues)
    ) {
        when {
            // Loading is checked first, so when loading and an error occur together with no plans,
            // the spinner shows until loading ends.
            uiState.isLoading && uiState.plans.isEmpty() -> {
                LoadingView()
            }
            uiState.errorMessage != null && uiState.plans.isEmpty() -> {
                ErrorView(
                    message = uiState.errorMessage ?: localize("加载失败"),
                    onRetry = viewModel::refresh
                )
            }
            else -> {
                // isRefreshing follows isLoading directly, so a reload started from anywhere, not
                // only by pulling, shows the indicator.
                PullRefreshContainer(
                    isRefreshing = uiState.isLoading,
                    onRefresh = viewModel::refresh,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Plan taps go to the pendingPlan setter for confirmation, while channel taps
                    // go straight to the view model.
                    MembershipContent(
                        uiState = uiState,
                        onPlanSelected = { onPendingPlanChange(it) },
                        onChannelSelected = viewModel::selectChannel
                    )
                }
            }
        }
    }
}

/**
 * Derives display values from uiState and stacks the page sections in one scrolling column. A
 * missing subscription counts as FREE, and a missing coin balance counts as 0.
 */
@Composable
private fun MembershipContent(
    uiState: SubscriptionUiState,
    onPlanSelected: (SubscriptionPlan) -> Unit,
    onChannelSelected: (String) -> Unit
) {
    val currentTier = uiState.currentSubscription?.currentTier ?: MembershipTier.FREE
    val coinBalance = uiState.coinBalance?.balance ?: 0

    val expireDateValue = uiState.currentSubscription?.expireDateValue
    // Keyed only on the raw date string, so the day count is computed once for each distinct
    // value. It does not update while the screen stays open across a day boundary.
    val expireInfo = remember(expireDateValue) {
        if (expireDateValue != null && expireDateValue.isNotBlank()) {
            val target = DateFormatter.parse(expireDateValue)
            if (target <= 0L) {
                // Unparseable date: show the raw value without a countdown
                ExpiryInfo(null, false, expireDateValue)
            } else {
                // remaining is in milliseconds. For example, 1.5 days (129,600,000 ms) divides to
                // 1.5 and floors to daysLeft 1. Half a day in the past (-43,200,000 ms) gives
                // -0.5, which floors to -1, with expired true. A remaining of exactly 0 gives
                // daysLeft 0 and expired true.
                val remaining = target - System.currentTimeMillis()
                ExpiryInfo(
                    // 8.64E7 ms per day
                    floor(remaining / 8.64E7).toInt(),
                    remaining <= 0L,
                    DateFormatter.format(DateFormatter.parse(expireDateValue))
                )
            }
        } else {
            ExpiryInfo(null, false, null)
        }
    }

    // A quota from the view model takes precedence: if stories are unlimited the unlimited label
    // is shown, otherwise used over limit, so 12 used of 50 gives "12/50". Without a quota, the
    // text falls back to a fixed figure for the tier.
    val storiesText = uiState.monthlyQuota?.let {
        if (it.hasUnlimitedStories) localize("无限") else "${it.storiesGenerated}/${it.storiesLimit}"
    } ?: when (currentTier) {
        MembershipTier.FREE -> localize("3个/月")
        else -> localize("50个/月")
    }

    // Same precedence as storiesText. Without a quota, FREE shows a single voice, and every other
    // tier, including BASIC, shows unlimited.
    val voicesText = uiState.monthlyQuota?.let {
        if (it.hasUnlimitedVoices) localize("无限") else "${it.voicesCloned}/${it.voicesLimit}"
    } ?: if (currentTier == MembershipTier.FREE) {
        localize("1个")
    } else {
        localize("无限")
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        CurrentMembershipCard(
            currentTier = currentTier,
            expireAt = expireInfo.displayDate,
            coinBalance = coinBalance,
            storiesText = storiesText,
            voicesText = voicesText
        )

        // FREE never shows the banner, even if an expiry date is present. For paid tiers,
        // ExpiryReminderBanner still applies its own seven-day window.
        ExpiryReminderBanner(
            info = expireInfo,
            showBanner = currentTier != MembershipTier.FREE
        )

        PaymentChannelSelector(
            selectedChannel = uiState.selectedChannel,
            onChannelSelected = onChannelSelected
        )

        // Only plans whose status equals 1 are listed. They are sorted popular first, then yearly
        // before non-yearly, then by ascending duration. For example, a popular monthly plan, a
        // plain yearly plan, a monthly plan with duration 1 and a non-yearly plan with duration 3
        // come out in exactly that order.
        val sortedPlans = uiState.plans
            .filter { it.status == 1 }
            .sortedWith(
                compareByDescending<SubscriptionPlan> { it.isPopular }
                    .thenByDescending { it.isYearly }
                    .thenBy { it.duration }
            )

        // isPurchasing is true while any product is being bought, which disables every plan card,
        // not only the one being purchased.
        PlansSection(
            title = localize(
                if (currentTier == MembershipTier.FREE) "升级会员" else "会员套餐"
            ),
            plans = sortedPlans,
            currentTier = currentTier,
            isPurchasing = uiState.purchasingProductId != null,
            onPlanClick = onPlanSelected
        )

        // The bottom padding is added after the horizontal padding, so the last section keeps 20dp
        // of space at the end of the scroll.
        BenefitsSection(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp)
        )
    }
}
