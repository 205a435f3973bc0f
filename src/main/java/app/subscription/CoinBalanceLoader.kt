/*
 * Wraps a CoinBalanceViewModel so that invoking it with no arguments launches a coroutine in that
 * view model's viewModelScope, which is cancelled when the view model is cleared.
 */
package app.subscription

import androidx.lifecycle.viewModelScope
import com.quarero.ui.screens.subscription.CoinBalanceViewModel
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * 在 ViewModel 作用域中启动协程
 */
internal class CoinBalanceLoader(
    private val balanceViewModel: com.quarero.ui.screens.subscription.CoinBalanceViewModel
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        balanceViewModel.viewModelScope.launch {  }
    }
}
