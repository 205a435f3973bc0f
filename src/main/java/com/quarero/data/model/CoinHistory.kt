/*
 * Models one coin ledger record and derives display values from it: whether it counts as earning,
 * a signed amount string, and a readable creation time.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName
import app.preferences.DateFormatter

data class CoinHistory(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("amount")
    val amount: Int = 0,
    @SerializedName("recordType")
    val recordType: String? = null,
    @SerializedName("sourceType")
    val sourceType: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("orderId")
    val orderId: String? = null,
    @SerializedName("balanceAfter")
    val balanceAfter: Int? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null
) {
    /**
     * A non-null recordType decides this, matched against earn ignoring case. Only a null
     * recordType falls back to the sign of amount, so amount 0 with no type is not an earning.
     */
    val isEarn: Boolean
        get() = recordType?.equals("earn", ignoreCase = true) ?: (amount > 0)

    /**
     * Non-earning records print a minus before the absolute value, so amount 5 or -5 in a spend
     * record both show -5.
     */
    val amountText: String
        get() = if (isEarn) "+${amount}" else "-${kotlin.math.abs(amount)}"

    // Falls back to the raw value when it cannot be parsed and reformatted.
    val createdAtText: String
        get() {
            // A missing time gives an empty string.
            val value = createdAt ?: return ""
            return try {
                // An empty value, a parse result of 0 or less, or blank formatted text each fall
                // back to the raw value.
                value.takeIf { it.isNotEmpty() }?.let(DateFormatter::parse)?.takeIf { it > 0L }
                    ?.let(DateFormatter::format)
                    ?.takeIf { !it.isBlank() } ?: value
            } catch (_: Exception) {
                value
            }
        }
}
