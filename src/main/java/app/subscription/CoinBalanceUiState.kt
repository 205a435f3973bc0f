/*
 * Immutable snapshot of the coin balance screen, which starts as loading with no balance and no
 * error.
 */
package app.subscription

import com.quarero.data.model.CoinBalance

data class CoinBalanceUiState(
    val isLoading: Boolean = true,
    val balance: CoinBalance? = null,
    val errorMessage: String? = null,
)
