/*
 * Gson model of a confirmation reply with an optional payment link, status, error, message and
 * numeric code. A JSON key that is absent leaves its field null.
 */
package ru.melvilor.dmbonus.network.bonuscards.model

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.network.orders.model.PaymentLinkResponse

data class BonusCardConfirmationResponse(
    @SerializedName("link") val link: PaymentLinkResponse?,
    @SerializedName("status") val status: String?,
    @SerializedName("error") val error: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("code")  val code: Int?,
)
