/*
 * Carries one password string, which Gson serializes under the JSON key password.
 */
package com.quarero.data.model.auth

import com.google.gson.annotations.SerializedName

data class PasswordSetupRequest(
    @SerializedName("password") val password: String
)
