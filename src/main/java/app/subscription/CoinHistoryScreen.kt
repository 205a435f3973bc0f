package app.subscription

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.theme.AppColors
import app.ui.components.ErrorView
import app.ui.components.LoadingView
import app.ui.components.SecondaryPageScaffold
import com.quarero.data.model.CoinHistory
import com.quarero.ui.screens.subscription.CoinHistoryViewModel
import kotlinx.coroutines.launch

/**
 * 故事币使用记录页面：分页列表，滚到底部时加载下一页。
 */
@Composable
fun CoinHistoryScreen(
    onBackClick: () -> Unit,
    viewModel: CoinHistoryViewModel = hiltViewModel()
) {
    val uiState by viewModel.state.collectAsState()

    SecondaryPageScaffold(
        title = localize("使用记录"),
        onBackClick = onBackClick
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
                .padding(paddingValues)
        ) {
            val state = uiState
            when {
                state.isLoading && state.records.isEmpty() -> LoadingView(message = localize("加载中..."))
                state.errorMessage != null && state.records.isEmpty() -> ErrorView(
                    message = state.errorMessage,
                    onRetry = CoinHistoryLaunchAction(viewModel)
                )
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    itemsIndexed(state.records, key = CoinHistoryKeySelector) { _, item ->
                        HistoryItemCard(item)
                    }
                    if (state.hasMore) {
                        item {
                            // Reaching the end of the list loads the next page, unless a load is
                            // already running.
                            LaunchedEffect(state.records.size) {
                                val current = viewModel._uiState.value
                                if (!current.isLoading && !current.isLoadingMore && current.hasMore) {
                                    viewModel.viewModelScope.launch { viewModel.loadMore(current) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun HistoryItemCard(item: CoinHistory) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = item.description ?: item.sourceType.orEmpty(),
                color = AppColors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = item.createdAtText,
                color = AppColors.textSecondary,
                fontSize = 12.sp
            )
        }
        Text(
            text = item.amountText,
            color = if (item.isEarn) AppColors.income else AppColors.accent,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
