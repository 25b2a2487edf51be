/*
 * Goods error codes; Gson matches each constant by its SerializedName string, not its Kotlin name.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import com.google.gson.annotations.SerializedName

enum class GoodsErrorsType {
    @SerializedName("deep_discount_limit_per_user_exceeded")
    DEEP_DISCOUNT_LIMIT_PER_USER,
    @SerializedName("cumulative-discount")
    CUMULATIVE_DISCOUNT
}
