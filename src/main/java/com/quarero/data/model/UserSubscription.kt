/*
 * Models a subscription payload whose tier, status, active flag and expiry date can each arrive
 * under two different JSON names, and folds each pair into one answer. Gson fills the fields.
 * currentTier, isExpired and isActive each pick between the paired fields in a fixed order of
 * precedence.
 */
package com.quarero.data.model

import app.preferences.DateFormatter
import com.google.gson.annotations.SerializedName

/**
 * 用户订阅状态
 *
 * 兼容后端不同字段命名：
 * - membershipTier / tier：会员等级
 * - subscriptionStatus / status：订阅状态
 * - expireDate / expiryDate：到期时间
 * - is_active / isActive：是否有效
 * - will_renew：是否自动续费
 */
data class UserSubscription(
    @SerializedName("tier")
    val tierString: String = "FREE",

    @SerializedName("membershipTier")
    val membershipTierString: String? = null,

    @SerializedName("subscriptionStatus")
    val statusString: String = "inactive",

    @SerializedName("status")
    val statusLegacy: String? = null,

    @SerializedName("is_active")
    val isActiveSnake: Boolean? = null,

    @SerializedName("isActive")
    val isActiveCamel: Boolean? = null,

    @SerializedName("expire_date")
    val expireDate: String? = null,

    @SerializedName("expiryDate")
    val expiryDate: String? = null,

    @SerializedName("will_renew")
    val willRenew: Boolean? = null,

    @SerializedName("start_date")
    val startDate: String? = null,

    @SerializedName("subscription_id")
    val subscriptionId: Long? = null
) {
    /** 统一获取到期时间字符串 */
    val expireDateValue: String?
        get() = expireDate ?: expiryDate

    /** 获取当前会员等级 */
    val currentTier: MembershipTier
        get() {
            val raw = when {
                // A tier left at the "FREE" default yields to membershipTier when that is present,
                // so tier "FREE" with membershipTier "PRO" gives "PRO".
                membershipTierString != null && tierString.equals("FREE", ignoreCase = true) -> membershipTierString
                // Otherwise any non-blank tier wins, even when membershipTier holds a different
                // value.
                tierString.isNotBlank() -> tierString
                membershipTierString != null -> membershipTierString
                else -> "FREE"
            }
            return MembershipTier.fromString(raw)
        }

    /** 判断订阅是否已过期 */
    fun isExpired(): Boolean {
        // A missing expiry date in both fields counts as not expired.
        val date = expireDateValue ?: return false
        return try {
            // 使用 DateFormatter 解析，空字符串或无效时间视为未过期
            val instant = DateFormatter.formatter.let { _ ->
                if (date.isEmpty()) {
                    null
                } else {
                    try {
                        // The parsed value is used as epoch milliseconds; a result of zero or
                        // less, or a parse exception, becomes null.
                        DateFormatter.parse(date).takeIf { it > 0 }?.let { java.util.Date(it) }
                    } catch (_: Exception) {
                        null
                    }
                }
            }
            // An unparseable date counts as not expired; a valid one is expired only if it is
            // strictly before now.
            instant?.before(java.util.Date()) ?: false
        } catch (_: Exception) {
            false
        }
    }

    /** 判断订阅是否有效 */
    fun isActive(): Boolean {
        // A status other than "active" does not return false here; control falls through to the
        // boolean flags, where the snake-case flag takes precedence over the camel-case one.
        if (statusString.equals("active", ignoreCase = true)) return true
        if (statusLegacy?.equals("active", ignoreCase = true) == true) return true
        if (isActiveSnake != null) return isActiveSnake
        if (isActiveCamel != null) return isActiveCamel
        return false
    }
}
