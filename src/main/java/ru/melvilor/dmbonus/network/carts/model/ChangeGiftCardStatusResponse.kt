/*
 * Gson-mapped reply to a gift card status change, holding the resulting gift cards and any basket
 * errors; either list is null when absent.
 */
package ru.melvilor.dmbonus.network.carts.model

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardResponse

data class ChangeGiftCardStatusResponse(
        @SerializedName("giftCards")
        val giftCards: List<BasketGiftCardResponse>? = null,
        @SerializedName("errors")
        val errors: List<BasketErrorResponse>? = null
)
