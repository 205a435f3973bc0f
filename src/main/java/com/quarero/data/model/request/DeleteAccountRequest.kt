package com.quarero.data.model.request

/** The account-deletion confirmation: the SMS code and the optional reason. */
data class DeleteAccountRequest(
    val verificationCode: String,
    val reason: String? = null
)
