/*
 * Describes a gift card attached to a cart, as Gson reads it from JSON. The card's own details sit
 * in a nested object, beside the amount applied to the cart and a use flag. Every field is
 * nullable, so a missing key reads as null.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CartGiftCardResponse(
    @SerializedName("card")
    val card: CardResponse?,

    @SerializedName("appliedSum")
    val appliedSum: BigDecimal?,

    @SerializedName("use")
    val use: Boolean?
) {
    /**
     * The sum is a BigDecimal so that exact decimal amounts are kept. Status and validity dates
     * arrive as plain strings.
     */
    data class CardResponse(
        @SerializedName("token")
        val token: String?,

        @SerializedName("cardNumber")
        val cardNumber: String?,

        @SerializedName("type")
        val type: String?,

        @SerializedName("sum")
        val sum: BigDecimal?,

        @SerializedName("activationStatus")
        val activationStatus: String?,

        @SerializedName("validTo")
        val validTo: String?,

        @SerializedName("validFrom")
        val validFrom: String?
    )
}
