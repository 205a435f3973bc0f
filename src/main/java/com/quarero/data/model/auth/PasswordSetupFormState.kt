/*
 * Holds the password and confirmation inputs plus an optional error. All are empty or null by
 * default.
 */
package com.quarero.data.model.auth

data class PasswordSetupFormState(
    val password: String = "",
    val confirmPassword: String = "",
    val errorMessage: String? = null
)
