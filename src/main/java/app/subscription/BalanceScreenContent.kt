/*
 * Draws a scrolling balance screen from a held Compose State. It shows a card with three coin
 * figures, then a filled button and an outlined button, both full width, that forward clicks to
 * the two callbacks passed in. Because the state is read inside invoke, a change to it redraws the
 * screen. The button labels come from shared lambdas in BalanceScreenComposables.
 */
package app.subscription

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

class BalanceScreenContent(
    private val onPrimaryClick: () -> Unit,
    private val changedFlags: Int,
    private val onSecondaryClick: () -> Unit,
    private val balanceState: State<CoinBalanceUiState>,
) {
    @Composable
    operator fun invoke() {
        // Reading balanceState.value here makes this composition follow the state, so a new
        // CoinBalanceUiState redraws the card. balance stays null until a load has succeeded.
        val balance = balanceState.value.balance
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(20.dp),
        ) {
            // A missing balance shows as 0 in all three figures, for example before the first load
            // finishes, instead of hiding the card.
            BalanceCard(
                balance = balance?.balance ?: 0,
                earned = balance?.totalEarned ?: 0,
                spent = balance?.totalConsumed ?: 0,
            )
            // The primary action. heightIn keeps it at least 52dp tall however short its label is.
            androidx.compose.material3.Button(
                onClick = onPrimaryClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 52.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.primary,
                ),
                content = BalanceScreenComposables.buttonLambda,
            )
            // The secondary action is drawn with a 1dp border and a text colour instead of a fill.
            androidx.compose.material3.OutlinedButton(
                onClick = onSecondaryClick,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = AppColors.textPrimary,
                ),
                border = androidx.compose.foundation.BorderStroke(1.dp, Color(0xFFF0EAE0)),
                content = BalanceScreenComposables.outlinedButtonLambda,
            )
        }
    }
}
