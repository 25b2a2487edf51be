/*
 * Gson model of one promo code the cart can apply, with its discount, expiry and remaining uses.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every field is nullable because Gson leaves absent JSON keys null; the JSON key "code" fills
 * promocode.
 */
data class CartAvailablePromocodesResponse(
    @SerializedName("id")
    val id: String?,

    @SerializedName("code")
    val promocode: String?,

    @SerializedName("text")
    val text: String?,

    @SerializedName("totalDiscount")
    val totalDiscount: BigDecimal?,

    @SerializedName("end")
    val end: String?,

    @SerializedName("endWithTheTimeZone")
    val endWithTheTimeZone: String?,

    @SerializedName("remainingApplyCount")
    val remainingApplyCount: Int?,
)
