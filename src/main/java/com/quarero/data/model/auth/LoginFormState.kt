/*
 * Immutable login form snapshot whose defaults give empty fields, ONE_CLICK, isAgreed false and
 * zero countdown.
 */
package com.quarero.data.model.auth

data class LoginFormState(
    val phone: String = "",
    val password: String = "",
    val smsCode: String = "",
    val loginMethod: LoginMethod = LoginMethod.ONE_CLICK,
    val isAgreed: Boolean = false,
    val countdown: Int = 0,
    val isTimerRunning: Boolean = false
)
