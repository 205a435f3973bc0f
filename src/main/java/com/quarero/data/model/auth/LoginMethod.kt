/*
 * The ways a user can sign in, as a plain enum without serialized names.
 */
package com.quarero.data.model.auth

enum class LoginMethod { SMS, ONE_CLICK, PASSWORD, EMAIL, EMAIL_CODE }
