/*
 * Tracks three runtime permissions for onboarding. At construction, each permission already
 * granted is marked Granted, and the screen then reports every request result through
 * onPermissionResult. The permission strings exposed here are the ones onPermissionResult matches,
 * so the screen passes them back unchanged. Below API 33 there is no notification permission, so
 * that row starts as Granted.
 */
package com.quarero.ui.screens.onboarding

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.quarero.data.model.PermissionSetupUiState
import com.quarero.data.model.PermissionStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 权限引导页 ViewModel：通知、麦克风、相册三项权限的状态。
 */
class PermissionSetupViewModel(
    private val context: Context
) : ViewModel() {
    private val _uiState = MutableStateFlow(PermissionSetupUiState())
    val uiState: StateFlow<PermissionSetupUiState> = _uiState.asStateFlow()

    /** 通知权限只在 Android 13 起需要申请 */
    val notificationPermission: String? =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.POST_NOTIFICATIONS else null
    val microphonePermission: String = Manifest.permission.RECORD_AUDIO
    val photoPermission: String =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    init {
        // 已授予的权限直接显示为已开启
        _uiState.update {
            // A permission not yet granted keeps the initial status from PermissionSetupUiState;
            // denials are not detected here.
            it.copy(
                notificationStatus = if (notificationPermission == null || isGranted(notificationPermission)) PermissionStatus.Granted else it.notificationStatus,
                microphoneStatus = if (isGranted(microphonePermission)) PermissionStatus.Granted else it.microphoneStatus,
                photoStatus = if (isGranted(photoPermission)) PermissionStatus.Granted else it.photoStatus
            )
        }
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** 记录一次申请结果；麦克风被拒时提示 */
    fun onPermissionResult(permission: String, granted: Boolean) {
        val status = if (granted) PermissionStatus.Granted else PermissionStatus.Denied
        _uiState.update {
            // Matched by string value. Below API 33, notificationPermission is null and never
            // matches, and any string other than the first two updates the photo status.
            when (permission) {
                notificationPermission -> it.copy(notificationStatus = status)
                // A grant clears an earlier microphone alert, since the flag becomes !granted.
                microphonePermission -> it.copy(microphoneStatus = status, showMicrophoneAlert = !granted)
                else -> it.copy(photoStatus = status)
            }
        }
    }

    fun dismissMicrophoneAlert() {
        _uiState.update { it.copy(showMicrophoneAlert = false) }
    }
}
