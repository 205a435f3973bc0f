/*
 * Holds expiry details: the days left and a display date, both nullable, plus an expired flag.
 */
package app.subscription

data class ExpiryInfo(
    val daysLeft: Int?,
    val expired: Boolean,
    val displayDate: String?
)
