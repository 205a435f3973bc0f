package com.quarero.ui.screens.permission

import androidx.compose.runtime.Composable
import app.ui.login.PasswordSetupForm

/** Password setup opened from settings: set a password and go home, or go back. */
@Composable
fun PasswordSetupScreen(onNavigateToHome: () -> Unit, onBack: () -> Unit) {
    // Success goes straight home. No skip handler is passed from settings.
    PasswordSetupForm(onSuccess = onNavigateToHome, onSkip = null, onBack = onBack)
}
