/*
 * Immutable snapshot of the login screen: entered credentials and codes, chosen login method,
 * loading and timer flags, error text and login outcome.
 */
package app.login.viewmodel

import com.quarero.data.model.User
import com.quarero.data.model.auth.LoginMethod

/**
 * Every property has a default, so the no-argument constructor gives the starting state, with
 * countdown at 60 and the method set to ONE_CLICK.
 */
data class LoginUiState(
    val phone: String = "",
    val email: String = "",
    val password: String = "",
    val smsCode: String = "",
    val emailCode: String = "",
    val isAgreed: Boolean = false,
    val loginMethod: LoginMethod = LoginMethod.ONE_CLICK,
    val isOverseasMode: Boolean = false,
    val isGeoModeReady: Boolean = false,
    val isLoading: Boolean = false,
    val isTimerRunning: Boolean = false,
    val countdown: Int = 60,
    val errorMessage: String? = null,
    val user: User? = null,
    val isLoggedIn: Boolean = false,
    val shouldShowPasswordSetup: Boolean = false,
    val postLoginNavigationConsumed: Boolean = false,
    val isOneClickAvailable: Boolean = false,
    val oneClickPhoneNumber: String = ""
)
