/*
 * Describes one gift card as Gson reads it, each JSON key mapped to a same-named nullable
 * property.
 */
package ru.melvilor.dmbonus.network.users.model.giftcard

import com.google.gson.annotations.SerializedName

data class GiftCardV3Response(
    @SerializedName("activationStatus")
    val activationStatus: String?,
    @SerializedName("cardNumber")
    val cardNumber: String?,
    @SerializedName("sum")
    val sum: Double?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("validFrom")
    val validFrom: String?,
    @SerializedName("validTo")
    val validTo: String?
)
