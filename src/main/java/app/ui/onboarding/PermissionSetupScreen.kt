/*
 * Shows one row per permission, and each row's button launches a single system permission request.
 * The request result carries only the granted flag, so the screen remembers which permission it
 * asked for and reports both to the view model. Statuses come back through the view model's state,
 * which disables a row's button once its permission is granted and can raise a microphone alert.
 * The Done button calls onSetupComplete whatever the statuses are.
 */
package app.ui.onboarding

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.i18n.localize
import app.theme.AppColors
import com.quarero.data.model.PermissionStatus
import com.quarero.ui.screens.onboarding.PermissionSetupViewModel

/**
 * 权限引导页：逐项开启通知、麦克风、相册权限，完成后交给 onSetupComplete。
 */
@Composable
fun PermissionSetupScreen(
    onSetupComplete: () -> Unit,
    viewModel: PermissionSetupViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // The permission asked for most recently. The result callback gives only the granted flag, and
    // this value tells the view model which permission that flag belongs to.
    val requested = remember { mutableStateOf("") }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onPermissionResult(requested.value, granted)
    }
    // The name must be stored before the launch, or the callback would report the result against
    // the previous permission.
    val request = { permission: String ->
        requested.value = permission
        launcher.launch(permission)
    }

    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.background).padding(30.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = localize("权限设置"), color = AppColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // When the view model offers no notification permission, tapping this row does nothing.
        PermissionRow(localize("通知"), uiState.notificationStatus) { viewModel.notificationPermission?.let(request) }
        PermissionRow(localize("麦克风"), uiState.microphoneStatus) { request(viewModel.microphonePermission) }
        PermissionRow(localize("相册"), uiState.photoStatus) { request(viewModel.photoPermission) }
        Button(
            onClick = onSetupComplete,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(26.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
        ) {
            Text(text = localize("完成"), fontSize = 16.sp)
        }
    }

    // The dismiss request and the button both clear the alert through the same view-model call.
    if (uiState.showMicrophoneAlert) {
        AlertDialog(
            onDismissRequest = viewModel::dismissMicrophoneAlert,
            confirmButton = { TextButton(onClick = viewModel::dismissMicrophoneAlert) { Text(localize("完成")) } },
            text = { Text(localize("需要麦克风权限")) }
        )
    }
}

/**
 * One label and its enable button, which stays enabled for every status except Granted.
 */
@Composable
private fun PermissionRow(label: String, status: PermissionStatus, onEnable: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = label, color = AppColors.textPrimary, fontSize = 16.sp)
        Button(
            onClick = onEnable,
            enabled = status != PermissionStatus.Granted,
            shape = RoundedCornerShape(18.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
            content = PermissionSetupComposables.enableButtonLambda
        )
    }
}
