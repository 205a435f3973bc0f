/*
 * Holds one coin top-up package that Gson reads from the server's field names, and turns its yuan
 * prices into display labels and a whole-number discount percentage.
 */
package com.quarero.data.model

import com.google.gson.annotations.SerializedName

/**
 * 嬰币充值套餐
 */
data class CoinPackage(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("packageName")
    val name: String = "", // 套餐名称
    @SerializedName("coinAmount")
    val coinAmount: Int = 0, // 基础嬰币数
    @SerializedName("price")
    val price: Double = 0.0, // 优惠价（元）
    @SerializedName("originalPrice")
    val originalPrice: Double? = null, // 原价（元），用于展示划线原价
    @SerializedName("productId")
    val productId: String = "", // 产品ID
    @SerializedName("isPopular")
    val isPopular: Boolean = false, // 是否标记为"最受欢迎"
    @SerializedName("sortOrder")
    val sortOrder: Int? = null, // 排序顺序
    @SerializedName("status")
    val status: Int = 1 // 状态
) {
    /**
     * 格式化价格显示
     */
    fun formatPrice(): String {
        // A remainder below 0.01 is treated as a whole price and truncated, so 6.0 gives ¥6, while
        // 6.5 gives ¥6.5 with one decimal.
        return if (price % 1.0 < 0.01) {
            "¥${price.toInt()}"
        } else {
            "¥${"%.1f".format(price)}"
        }
    }
    
    /**
     * 格式化原价（用于划线展示）
     * 如果没有原价，返回null
     */
    fun formatOriginalPrice(): String? {
        // Gives null when no original price exists, so no struck-through label is shown.
        return originalPrice?.let {
            if (it % 1.0 < 0.01) {
                "¥${it.toInt()}"
            } else {
                "¥${"%.1f".format(it)}"
            }
        }
    }
    
    /**
     * 计算折扣百分比
     * 基于原价和售价计算折扣
     */
    fun calculateDiscount(): Int {
        // The percentage is truncated, not rounded: original 10.0 and price 6.5 give 3.5 / 10 *
        // 100 = 35.
        return if (originalPrice != null && originalPrice > price) {
            ((originalPrice - price) / originalPrice * 100).toInt()
        } else {
            0 // 无折扣
        }
    }
}
