/*
 * Builds the story-coin balance page. BalanceScreen collects the view model's state and picks
 * between a skeleton and pull-to-refresh content on each recomposition. The skeleton appears only
 * while a load is running and no balance exists yet. Once a balance has arrived, later loads show
 * as the refresh indicator over the content, which gets the State object itself plus the purchase
 * and history callbacks. BalanceCard draws a balance with earned and spent totals, and
 * BalanceCardSkeleton copies that card's shape with gray boxes and a spinner.
 */
package app.subscription

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.SpacerHelper
import app.theme.AppColors
import app.ui.components.PullRefreshContainer
import app.ui.components.SecondaryPageScaffold
import com.quarero.ui.screens.subscription.CoinBalanceViewModel

/**
 * 故事币余额页面顶层入口。
 *
 * 职责：通过 ViewModel 加载余额数据，处理骨架屏显示和下拉刷新。
 *
 * @param onNavigateBack 返回上一页的回调函数。
 * @param onPurchaseCoins "购买故事币"按钮点击回调。
 * @param onViewHistory "查看交易历史"按钮点击回调。
 * @param model 余额 ViewModel；默认从当前 ViewModelStoreOwner 获取。
 */
@Composable
fun BalanceScreen(
    onNavigateBack: () -> Unit,
    onPurchaseCoins: () -> Unit,
    onViewHistory: () -> Unit,
    model: CoinBalanceViewModel = androidx.hilt.navigation.compose.hiltViewModel()
) {
    // 收集 ViewModel 的状态
    val balanceState = model.state.collectAsState()

    // 顶部导航栏 + 内容区
    SecondaryPageScaffold(
        title = localize("我的故事币"),
        onBackClick = onNavigateBack
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading the state once into a local lets the null check on balance
            // smart-cast for the branch below; the State itself cannot be smart-cast.
            val currentState = balanceState.value
            
            // The skeleton needs both conditions. For example, with isLoading true and balance
            // null the skeleton shows. With isLoading true and a balance present, the content
            // stays visible and the refresh indicator spins. With isLoading false, the else branch
            // runs whether or not balance is null.
            if (currentState.isLoading && currentState.balance == null) {
                // 初始加载 + 无数据：显示骨架屏
                BalanceCardSkeleton()
            } else {
                // 正常状态或刷新中：下拉刷新 + 数据展示
                PullRefreshContainer(
                    isRefreshing = currentState.isLoading,
                    onRefresh = { model.refresh() },
                    modifier = Modifier.fillMaxSize(),
                    bottomPadding = 0.dp
                ) {
                    // 调用内容组件展示数据
                    BalanceScreenContent(
                        onPrimaryClick = onPurchaseCoins,
                        changedFlags = 0,
                        onSecondaryClick = onViewHistory,
                        balanceState = balanceState
                    )()
                }
            }
        }
    }
}

/**
 * 故事币余额卡片。
 *
 * 包含：
 * - 卡片标题（星形图标 + "故事币余额"）
 * - 超大余额数字（48 sp 加粗）
 * - 底部统计行（累计获得 / 累计消费）
 *
 * @param balance 当前可用故事币余额。
 * @param earned 历史累计获得的故事币数量。
 * @param spent 历史累计消费的故事币数量。
 */
@Composable
fun BalanceCard(balance: Int, earned: Int, spent: Int) {
    // 定义图标尺寸常量
    val iconSizeSmall = 12f
    // Both values are plain floats turned into dp where they are used. spacingSmall is the gap
    // between each arrow and its label. iconSizeSmall sets the arrow height and also the 12 dp gap
    // between the two statistic columns.
    val spacingSmall = 4f
    
    // The background comes before padding, so the white rounded fill covers the 20 dp inset as
    // well. spacedBy(16.dp) puts equal gaps between the title row, the large number and the
    // statistics row.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(Color.White, RoundedCornerShape(24.dp)).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 标题行：星形图标 + "故事币余额" 文字
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The star is decorative and has a null contentDescription, so screen readers skip it.
            // The localized label next to it carries the meaning.
            Icon(
                imageVector = Icons.Default.Star,
                contentDescription = null,
                tint = Color(0xFFF2CC8F) // 星形图标颜色
            )
            // This fixed 8 dp gap separates the star from the title text.
            Spacer(modifier = Modifier.width(8.dp))
            // Secondary color and 14 sp keep the title below the 48 sp balance in visual weight.
            Text(
                text = localize("故事币余额"),
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // 余额数字：超大字号（48 sp）
        Text(
            text = "$balance",
            color = AppColors.accent,
            fontSize = 48.sp,
            fontWeight = FontWeight.Bold
        )

        // 底部统计区：累计获得 / 累计消费（等宽双列布局）
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(iconSizeSmall.dp),
            verticalAlignment = Alignment.Top
        ) {
            // 左列：累计获得
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each column has weight(1f), so the two share the row width equally after the 12
                // dp gap. For example, a 300 dp row gives each column (300 - 12) / 2 = 144 dp.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(spacingSmall.dp)
                ) {
                    // Only the height is set to 12 dp, so the arrow scales down to sit beside the
                    // 11 sp label. Its tint matches the earned number below it.
                    Icon(
                        imageVector = Icons.Default.ArrowDownward,
                        contentDescription = null,
                        modifier = Modifier.height(iconSizeSmall.dp),
                        tint = AppColors.income
                    )
                    // Inside a half-width column, a long localized label wraps to at most two
                    // lines and then ends in an ellipsis instead of pushing the number down
                    // further.
                    Text(
                        text = localize("累计获得"),
                        color = AppColors.textSecondary,
                        fontSize = 11.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // This 4 dp gap separates the label row from its number. It is set explicitly
                // because the column uses Arrangement.Top, which adds no spacing.
                Spacer(modifier = Modifier.height(4.dp))
                // The earned total uses the income color, linking it to the downward arrow above.
                Text(
                    text = "$earned",
                    color = AppColors.income,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // 右列：累计消费
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // This row mirrors the earned column. The parent column's End alignment pushes the
                // whole row to the card's right edge.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(spacingSmall.dp)
                ) {
                    // The upward arrow uses the accent color, the same as the spent total and the
                    // main balance number.
                    Icon(
                        imageVector = Icons.Default.ArrowUpward,
                        contentDescription = null,
                        modifier = Modifier.height(iconSizeSmall.dp),
                        tint = AppColors.accent
                    )
                    // Alignment.End on the column only positions the Text box. textAlign End also
                    // right-aligns a wrapped second line inside it.
                    Text(
                        text = localize("累计消费"),
                        color = AppColors.textSecondary,
                        fontSize = 11.sp,
                        textAlign = TextAlign.End,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The 4 dp gap matches the left column, so both numbers start at the same height
                // when the labels take the same number of lines.
                Spacer(modifier = Modifier.height(4.dp))
                // The spent total is shown as-is and uses the accent color, like the main balance.
                Text(
                    text = "$spent",
                    color = AppColors.accent,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * 故事币余额卡片的骨架屏占位视图。
 * 在余额数据加载期间展示，保持页面布局结构稳定。
 */
@Composable
fun BalanceCardSkeleton() {
    // One 20 dp value serves as the outer padding, the gap between the card and the spinner, and
    // the card's inner padding. The inner padding matches BalanceCard's own 20 dp.
    val spacingDp = 20.dp
    // fillMaxSize plus padding gives the skeleton its own outer inset. Without it the placeholder
    // card would touch the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(spacingDp),
        verticalArrangement = Arrangement.spacedBy(spacingDp),
        horizontalAlignment = Alignment.Start
    ) {
        // 模拟余额卡片骨架
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(Color.White, RoundedCornerShape(24.dp)).padding(spacingDp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 标题占位
            Box(
                modifier = SpacerHelper.rounded(
                    8f,
                    Modifier.width(120.dp).height(20.dp)
                ).background(Color.Gray.copy(alpha = 0.1f))
            )
            // 数字占位
            Box(
                modifier = SpacerHelper.rounded(
                    8f,
                    Modifier.width(150.dp).height(48.dp)
                ).background(Color.Gray.copy(alpha = 0.15f))
            )
            // 统计行占位
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The left 60×40 box stands for the earned label and number. SpaceBetween pushes
                // it to the start edge.
                Box(
                    modifier = SpacerHelper.rounded(
                        8f,
                        Modifier.width(60.dp).height(40.dp)
                    ).background(Color.Gray.copy(alpha = 0.1f))
                )
                // The right box stands for the spent column. SpaceBetween pins it to the end edge,
                // like the real column's End alignment.
                Box(
                    modifier = SpacerHelper.rounded(
                        8f,
                        Modifier.width(60.dp).height(40.dp)
                    ).background(Color.Gray.copy(alpha = 0.1f))
                )
            }
        }
        
        // 加载转圈（居中显示）
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = AppColors.primary
        )
    }
}
