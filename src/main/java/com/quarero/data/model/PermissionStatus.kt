/*
 * State of one runtime permission; PermissionSetupViewModel itself only ever sets Granted or
 * Denied.
 */
package com.quarero.data.model

enum class PermissionStatus { NotDetermined, Granted, Denied }
