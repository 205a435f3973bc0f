/*
 * Maps the backend's plan JSON onto local names through Gson and derives display values from it.
 * Prices arrive in cents and are turned into yuan for the formatting and discount methods.
 * Popularity follows recommendLevel, and the yearly check follows planType.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * 订阅计划模型
 *
 * 后端字段名与本地属性名不同，使用@SerializedName映射
 */
data class SubscriptionPlan(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("planName") val name: String = "",  // 后端返回 planName
    @SerializedName("description") val description: String? = null,
    @SerializedName("membershipTier") val membershipTier: String = "FREE",
    @SerializedName("periodType") val periodType: String = "monthly",  // 周期类型: monthly/yearly/custom
    @SerializedName("periodCount") val duration: Int = 30,  // 后端返回 periodCount
    @SerializedName("price") val priceInCents: Int = 0,  // 后端返回 price (单位：分)
    @SerializedName("originalPrice") val originalPriceInCents: Int? = null,  // 后端返回 originalPrice (单位：分)
    @SerializedName("appleProductId") val productId: String = "",  // 后端返回 appleProductId
    @SerializedName("features") val features: List<String>? = null,
    @SerializedName("recommendLevel") val recommendLevel: Int? = null,
    @SerializedName("sortOrder") val sortOrder: Int? = null,
    @SerializedName("status") val status: Int = 1
) {
    /**
     * 获取会员等级枚举
     */
    fun getMembershipTierEnum(): MembershipTier = MembershipTier.fromString(membershipTier)

    /**
     * planName属性映射到name
     */
    val planName: String
        get() = name

    /**
     * 价格由分转换为元
     */
    val price: Double
        get() = priceInCents / 100.0

    /**
     * 原价由分转换为元
     */
    val originalPrice: Double?
        get() = originalPriceInCents?.let { it / 100.0 }

    /**
     * 是否推荐（recommendLevel > 0 表示推荐）
     */
    val isPopular: Boolean
        get() = (recommendLevel ?: 0) > 0

    /**
     * 获取计划类型（monthly/yearly/custom）
     * 优先使用后端返回的 periodType，缺失时按周期天数推断
     */
    val planType: String
        get() = periodType ?: when (duration) {
            in 1..31 -> "monthly"
            in 365..366 -> "yearly"
            else -> "custom"
        }

    /**
     * 是否为年度订阅
     */
    val isYearly: Boolean
        get() = planType == "yearly"

    /**
     * 格式化价格显示
     * 如果是整数元显示整数，有小数则显示一位小数
     */
    fun formatPrice(): String {
        // A remainder under 0.01 counts as whole yuan. For example, 3000 cents gives ¥30, and 1990
        // cents gives ¥19.9. Otherwise %.1f rounds, so 1999 cents shows as ¥20.0, with the
        // separator set by the default locale.
        return if (price % 1.0 < 0.01) {
            "¥${price.toInt()}"
        } else {
            "¥${String.format("%.1f", price)}"
        }
    }

    /**
     * 格式化原价显示
     */
    fun formatOriginalPrice(): String? {
        // Returns null when there is no original price. When there is one, it is formatted by the
        // same whole-yuan rule as formatPrice.
        return originalPrice?.let {
            if (it % 1.0 < 0.01) {
                "¥${it.toInt()}"
            } else {
                "¥${String.format("%.1f", it)}"
            }
        }
    }

    /**
     * 计算折扣百分比
     * @return 折扣百分比，例如 20 表示 8 折
     */
    fun calculateDiscount(): Int {
        // A missing original price means there is no discount.
        val original = originalPrice ?: return 0
        // Equal or lower original prices also give 0, which keeps the result from going negative.
        if (original <= price) return 0
        // Truncates the result rather than rounding it. For example, an original of 30.0 and a
        // price of 24.0 give 20, while 30.0 and 19.9 give 33.
        return ((original - price) / original * 100).toInt()
    }
}
