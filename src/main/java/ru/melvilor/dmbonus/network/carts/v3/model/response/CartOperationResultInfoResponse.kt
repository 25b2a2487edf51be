/*
 * Describes the result of a cart operation, built by Gson from JSON.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

/**
 * It can hold an optional error, the added gift cart type and nested gift card details.
 */
data class CartOperationResultInfoResponse(
    @SerializedName("addedGiftCartType")
    val addedGiftCartType: String?,
    @SerializedName("error")
    val error: CartV3ErrorResponse?,
    @SerializedName("giftCard")
    val giftCard: CartGiftCardOperationResultInfoResponse?
)
