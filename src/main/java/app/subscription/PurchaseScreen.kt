package app.subscription

import app.i18n.localize
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors
import app.ui.components.ErrorView
import app.ui.components.LoadingView
import app.ui.components.PullRefreshContainer
import app.ui.components.SecondaryPageScaffold
import com.quarero.data.model.CoinPackage
import com.quarero.ui.screens.subscription.PurchaseViewModel
import kotlinx.coroutines.flow.update

/**
 * 购买故事币页面：套餐列表、支付方式，点击套餐即下单支付。
 */
@Composable
fun PurchaseScreen(
    onBackClick: () -> Unit,
    viewModel: PurchaseViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val uiState = viewModel.state.collectAsState()

    LaunchedEffect(uiState.value.successMessage) {
        uiState.value.successMessage?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            viewModel.mutableState.update { state -> state.copy(successMessage = null) }
        }
    }
    LaunchedEffect(uiState.value.errorMessage) {
        uiState.value.errorMessage?.takeIf { uiState.value.packages.isNotEmpty() }?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            viewModel.mutableState.update { state -> state.copy(errorMessage = null) }
        }
    }

    SecondaryPageScaffold(
        title = localize("购买故事币"),
        onBackClick = onBackClick
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
                .padding(paddingValues)
        ) {
            val state = uiState.value
            when {
                state.isLoading && state.packages.isEmpty() -> LoadingView(message = localize("加载中..."))
                state.errorMessage != null && state.packages.isEmpty() -> ErrorView(
                    message = state.errorMessage,
                    onRetry = PurchaseLoadAction(viewModel)
                )
                else -> PullRefreshContainer(
                    isRefreshing = state.isLoading,
                    onRefresh = PurchaseStateLaunchAction(viewModel),
                    modifier = Modifier.fillMaxSize()
                ) {
                    PurchaseScreenContent(uiState = uiState, viewModel = viewModel)()
                }
            }
        }
    }
}

@Composable
internal fun Header() {
    Text(
        text = localize("购买故事币包"),
        color = AppColors.textPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
internal fun PackageCard(
    coinPackage: CoinPackage,
    isPurchasing: Boolean,
    isAnyPurchasing: Boolean,
    onClick: () -> Unit
) {
    // While any purchase runs, no card takes a click.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !isAnyPurchasing, onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        PackageCardContent(AppColors.gold, isPurchasing, Icons.Default.Star, coinPackage)(this)
    }
}
