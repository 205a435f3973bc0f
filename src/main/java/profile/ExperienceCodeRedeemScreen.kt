/*
 * Draws a screen for redeeming an experience code, driven by the view model's UI state flow. Each
 * text field edit goes to onCodeChange, and the button calls redeem. The loading flag, the error
 * message and the success result each change what is shown. When a success result is present, a
 * summary of the granted benefits appears in an overlay, and closing it calls dismissSuccess.
 */
package profile

import app.i18n.localize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.quarero.ui.screens.profile.ExperienceCodeRedeemViewModel
import app.ui.components.ButtonConfig
import app.ui.components.SecondaryPageScaffold
import app.ui.components.SuccessOverlay
import app.preferences.StringFormatter
import app.theme.AppColors

/**
 * The default model comes from hiltViewModel(), so it is scoped to the surrounding navigation
 * entry or activity. Callers may pass their own instance instead.
 */
@Composable
fun ExperienceCodeRedeemScreen(
    onNavigateBack: () -> Unit,
    model: ExperienceCodeRedeemViewModel = hiltViewModel()
) {
    // Reading ui.value below subscribes this composable, so each new state from the flow triggers
    // recomposition.
    val ui = model.uiStateFlow.collectAsState()

    // The scaffold padding is applied before the background and the scroll, so both stay clear of
    // the scaffold's bars. The trailing 16dp padding sits inside the scrolled content.
    SecondaryPageScaffold(
        title = localize("体验码兑换"),
        onBackClick = onNavigateBack
    ) { padding ->
        Column(
            modifier =
                    Modifier.fillMaxSize()
                            .padding(padding)
                            .background(AppColors.screenBackground)
                            .verticalScroll(rememberScrollState())
                            .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
                    content =
                            RedeemScreenLambdas.inputCardLambda
            )
            // The code entry controls have their own column between the two cards, with 12dp
            // spacing instead of the outer 16dp.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "体验码",
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.Medium
                )
                // The field is controlled. It shows only state.code, so typed text appears only
                // after onCodeChange leads to a new state being emitted.
                OutlinedTextField(
                    value = ui.value.code,
                    onValueChange = { model.onCodeChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = RedeemScreenLambdas.exampleCodeLambda,
                    singleLine = true,
                    shape = RoundedCornerShape(14.dp),
                    colors =
                            OutlinedTextFieldDefaults.colors(
                                focusedTextColor = AppColors.textPrimary,
                                unfocusedTextColor = AppColors.textPrimary,
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                                cursorColor = AppColors.primary,
                                focusedBorderColor = AppColors.primary,
                                unfocusedBorderColor = AppColors.border.copy(alpha = 0.2f)
                            )
                )
                // Disabling the button while isLoading is true stops redeem from being started
                // again during a pending request.
                Button(
                    onClick = { model.redeem() },
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    enabled = !ui.value.isLoading,
                    shape = RoundedCornerShape(12.dp),
                    colors =
                            ButtonDefaults.buttonColors(
                                containerColor = AppColors.primary,
                                contentColor = Color.White
                            )
                ) {
                    // While loading, the 20dp spinner with its 8dp end padding sits beside the
                    // in-progress label in the button's row.
                    if (ui.value.isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.height(20.dp).padding(end = 8.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                        Text(localize("兑换中..."), fontWeight = FontWeight.Bold)
                    } else {
                        Text(localize("立即兑换"), fontWeight = FontWeight.Bold)
                    }
                }
                // Nothing is drawn below the button unless errorMessage is non-null.
                ui.value.errorMessage?.let { error ->
                    Text(
                        error,
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 13.sp
                    )
                }
            }
            // The tips card comes last in the scrolling column, after the entry controls.
            Card(
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = AppColors.tipsCardBackground),
                    content =
                            RedeemScreenLambdas.tipsCardLambda
            )
        }
    }

    // The overlay is emitted after the scaffold, outside its column, so it draws over the whole
    // screen for as long as success is non-null.
    ui.value.success?.let { success ->
        val items = buildList {
            // Only positive amounts are listed. For example, trialDays 7 and coinsAdded 0 gives a
            // single entry, and 7 with 50 gives two entries.
            if (success.trialDays > 0) {
                add(StringFormatter.format("会员体验 %s 天", success.trialDays))
            }
            if (success.coinsAdded > 0) {
                add(StringFormatter.format("故事币 +%s", success.coinsAdded))
            }
        }
        // Entries are joined with a full-width comma. When both amounts are zero or negative, the
        // list is empty and the generic localized text is used.
        val desc =
                if (items.isNotEmpty()) items.joinToString(separator = "，")
                else localize("权益已到账")
        // Both the primary button and onDismiss call dismissSuccess, so either way of closing goes
        // through the view model.
        SuccessOverlay(
                message = localize("兑换成功"),
                title = desc,
                primary =
                        ButtonConfig(
                            text = localize("知道了"),
                            icon = null,
                            action = model::dismissSuccess
                        ),
                onDismiss = model::dismissSuccess
        )
    }
}
