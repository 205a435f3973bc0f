/*
 * Membership levels, each pairing a wire code with a localized label, plus a lenient parser that
 * maps server strings and their aliases onto a tier.
 */
package com.quarero.data.model

import app.i18n.localize


enum class MembershipTier(val value: String, val displayName: String) {
    FREE("FREE", localize("免费用户")),
    BASIC("BASIC", localize("基础会员")),
    MONTHLY("MONTHLY", localize("月度会员")),
    YEARLY("YEARLY", localize("年度会员"));

    companion object {
        fun fromString(value: String): MembershipTier {
            // Input is trimmed and uppercased first, so " annual " gives YEARLY; any unrecognized
            // text falls back to FREE instead of throwing.
            return when (value.trim().uppercase()) {
                "FREE" -> FREE
                "BASIC" -> BASIC
                "MONTHLY", "MONTH", "VIP_MONTHLY", "MONTHLY_MEMBER" -> MONTHLY
                "YEARLY", "YEAR", "VIP_YEARLY", "ANNUAL", "YEARLY_MEMBER" -> YEARLY
                else -> values().find { it.value == value.trim().uppercase() } ?: FREE
            }
        }
    }
}
