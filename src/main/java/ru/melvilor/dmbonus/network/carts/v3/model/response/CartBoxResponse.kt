/*
 * Gson model of per-box pricing: items per box, price per item and a discount percent.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Any field may be null when its JSON key is absent.
 */
data class CartBoxResponse(
        @SerializedName("countInOneBox")
        val countInOneBox: Int?,
        @SerializedName("pricePerItem")
        val pricePerItem: BigDecimal?,
        @SerializedName("discountPercent")
        val discountPercent: Float?
)
