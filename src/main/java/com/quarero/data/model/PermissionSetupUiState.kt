package com.quarero.data.model

/**
 * 权限页状态
 */
data class PermissionSetupUiState(
    val notificationStatus: PermissionStatus = PermissionStatus.NotDetermined,
    val microphoneStatus: PermissionStatus = PermissionStatus.NotDetermined,
    val photoStatus: PermissionStatus = PermissionStatus.NotDetermined,
    val showMicrophoneAlert: Boolean = false,
)
