/*
 * Lays out the settings page and its four dialogs. The screen collects SettingsViewModel's ui
 * state and keeps one remembered flag per dialog. A row group and the log out card receive these
 * flags, and each dialog is composed after the scaffold whenever its flag is true. Effects keyed
 * on state fields turn view model changes into navigation, toasts and the update dialog.
 */
package settings.ui

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.i18n.localize
import app.preferences.StringFormatter
import app.theme.AppColors
import app.ui.components.SecondaryPageScaffold
import com.quarero.ui.screens.settings.SettingsViewModel

/**
 * Settings page: account rows, general rows (language, cache, update, version), the agreements,
 * then account deletion and log out. Language changes call onLanguageChanged so the app can
 * rebuild its pages in the new language; a finished log out calls onLoggedOut.
 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onEditNickname: () -> Unit,
    onEditPassword: () -> Unit,
    onViewPlans: () -> Unit,
    onDeleteAccount: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    onUserAgreement: () -> Unit,
    onLanguageChanged: () -> Unit,
    onLoggedOut: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    // These flags use remember, not rememberSaveable, so an open dialog closes if the screen is
    // recreated.
    val languageVisible = remember { mutableStateOf(false) }
    val clearCacheVisible = remember { mutableStateOf(false) }
    val logoutVisible = remember { mutableStateOf(false) }
    val updateVisible = remember { mutableStateOf(false) }
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current

    // Back on this page from another one (nickname, membership), the rows are read again; the
    // view model read them already when it was made.
    val returned = rememberSaveable { mutableStateOf(false) }
    // LaunchedEffect(Unit) runs each time the page enters composition. rememberSaveable keeps the
    // flag while the page is left and revisited; plain remember would reset it to false and never
    // refresh.
    LaunchedEffect(Unit) {
        if (returned.value) viewModel.refresh() else returned.value = true
    }
    // The log out dialog calls viewModel.logout(). This effect, keyed on isLoggedOut, calls
    // onLoggedOut once the flag becomes true.
    LaunchedEffect(uiState.value.isLoggedOut) {
        if (uiState.value.isLoggedOut) onLoggedOut()
    }
    // updateVisible follows updateAvailable each time it changes, so a dismissed update dialog
    // stays hidden until the flag changes again.
    LaunchedEffect(uiState.value.updateAvailable) { updateVisible.value = uiState.value.updateAvailable }
    LaunchedEffect(uiState.value.successMessage, uiState.value.errorMessage) {
        // An error wins over a success message when both are set. The effect restarts whenever
        // either message changes and does nothing while both are null.
        val message = uiState.value.errorMessage ?: uiState.value.successMessage
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            viewModel.resetState()
        }
    }

    // verticalScroll comes before the inner 16dp padding, so that padding scrolls with the rows.
    SecondaryPageScaffold(title = localize("设置"), onBackClick = onBack) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            SettingsSection {
                // Each *RowLambda call returns a composable function that is invoked at once. The
                // dividers are inset 16dp on both sides.
                NicknameRowLambda(onEditNickname, 0, uiState)()
                HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
                PhoneRowLambda(onEditPassword, 0, uiState)()
                HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
                MembershipRowLambda(onViewPlans, 0, uiState)()
            }
            // This group receives languageVisible and clearCacheVisible, the flags that open the
            // language and clear-cache dialogs below.
            SettingsSection { SettingsContent(languageVisible, clearCacheVisible, uiState, viewModel)() }
            SettingsSection { PrivacyPolicySection(onPrivacyPolicy, onUserAgreement, uriHandler)() }
            // The delete and log out cards sit outside SettingsSection and keep Card's default
            // shape. LogoutCard receives logoutVisible, which gates the log out dialog.
            Card(colors = CardDefaults.cardColors(containerColor = Color.White), content = { DeleteAccountCard(onDeleteAccount)(this) })
            Card(colors = CardDefaults.cardColors(containerColor = Color.White), content = { LogoutCard(logoutVisible)(this) })
        }
    }

    if (languageVisible.value) {
        // The confirm button is empty, so the user chooses by tapping a row. A row is highlighted
        // when its language equals languagePreference, and each row gets its own action carrying
        // onLanguageChanged and the flag.
        AlertDialog(
            onDismissRequest = DismissDialogAction(languageVisible),
            confirmButton = {},
            title = { Text(localize("语言")) },
            text = {
                Column {
                    LanguageOptionRow(SettingsViewModel.languageLabel(StringFormatter.Language.AUTO),
                        uiState.value.languagePreference == StringFormatter.Language.AUTO,
                        SelectAutoLanguageAction(viewModel, onLanguageChanged, languageVisible))
                    LanguageOptionRow(SettingsViewModel.languageLabel(StringFormatter.Language.ZH),
                        uiState.value.languagePreference == StringFormatter.Language.ZH,
                        SelectChineseLanguageAction(viewModel, onLanguageChanged, languageVisible))
                    LanguageOptionRow(SettingsViewModel.languageLabel(StringFormatter.Language.EN),
                        uiState.value.languagePreference == StringFormatter.Language.EN,
                        SelectEnglishLanguageAction(viewModel, onLanguageChanged, languageVisible))
                }
            }
        )
    }
    if (clearCacheVisible.value) {
        // Both the outside tap and Cancel run DismissFlagAction on clearCacheVisible. Only confirm
        // runs ClearCacheAction.
        AlertDialog(
            onDismissRequest = DismissFlagAction(clearCacheVisible),
            confirmButton = { TextButton(onClick = ClearCacheAction(viewModel, clearCacheVisible)) { Text(StringFormatter.Ui.actionConfirmTitle) } },
            dismissButton = { TextButton(onClick = DismissFlagAction(clearCacheVisible)) { Text(StringFormatter.Ui.actionCancelTitle) } },
            title = { Text(localize("清除缓存")) }
        )
    }
    if (logoutVisible.value) {
        // Confirm hides the dialog before calling logout. Leaving the page then comes from the
        // isLoggedOut effect, not from this button.
        AlertDialog(
            onDismissRequest = HideFlagAction(logoutVisible),
            confirmButton = { TextButton(onClick = { logoutVisible.value = false; viewModel.logout() }) { Text(StringFormatter.Ui.actionConfirmTitle) } },
            dismissButton = { TextButton(onClick = HideFlagAction(logoutVisible)) { Text(StringFormatter.Ui.actionCancelTitle) } },
            title = { Text(localize("退出登录")) }
        )
    }
    // Checking updateAvailable as well hides the dialog as soon as it turns false, before the
    // effect above resets updateVisible.
    if (updateVisible.value && uiState.value.updateAvailable) {
        // With forceUpdate, an outside tap does nothing and the later button is absent, so only
        // the update button remains. A null latestVersionName becomes an empty string, and trim
        // removes whitespace left at either end of the title. A null changelog falls back to
        // default text.
        AlertDialog(
            onDismissRequest = { if (!uiState.value.forceUpdate) updateVisible.value = false },
            confirmButton = { TextButton(onClick = OpenUpdateDownloadAction(uriHandler, uiState)) { Text(localize("立即更新")) } },
            dismissButton = if (uiState.value.forceUpdate) null else {
                { TextButton(onClick = SetFlagFalseAction(updateVisible)) { Text(localize("稍后")) } }
            },
            title = { Text(StringFormatter.format("发现新版本 %s", uiState.value.latestVersionName ?: "").trim()) },
            text = { Text(uiState.value.updateChangelog ?: localize("优化体验与稳定性")) }
        )
    }
}

/** A white rounded card holding one group of rows. */
@Composable
fun SettingsSection(content: @Composable () -> Unit) {
    // The card's content is a ColumnScope lambda. SettingsSectionContent(content) returns a
    // function of that scope, which is called with this.
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        content = { SettingsSectionContent(content)(this) }
    )
}

/** One settings row: title, optional value, and an arrow when it can be tapped. */
@Composable
fun SettingsRow(
    title: String,
    value: String? = null,
    titleColor: Color = AppColors.textPrimary,
    valueColor: Color = AppColors.textSecondary,
    showArrow: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // clickable is added only when there is an onClick, and it comes before the padding, so the
    // tap area and ripple cover the whole padded row.
    Row(
        modifier = Modifier.fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, color = titleColor, fontSize = 15.sp)
        Spacer(modifier = Modifier.weight(1f))
        if (value != null) Text(value, color = valueColor, fontSize = 14.sp)
        // showArrow does not depend on onClick, so a row with no click handler still shows the
        // arrow unless showArrow is false.
        if (showArrow) Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = AppColors.textSecondary)
    }
}

/** A language choice in the language dialog; the chosen one is highlighted. */
@Composable
fun LanguageOptionRow(text: String, bgAlpha: Boolean, onClick: () -> Unit) {
    // bgAlpha marks the selected option with a 12% accent background and accent text. The
    // background comes before clickable and padding, so it covers the whole padded row.
    Text(
        text,
        modifier = Modifier.fillMaxWidth()
            .background(if (bgAlpha) AppColors.accent.copy(alpha = 0.12f) else Color.Transparent, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        color = if (bgAlpha) AppColors.accent else AppColors.textPrimary,
        fontSize = 15.sp
    )
}
