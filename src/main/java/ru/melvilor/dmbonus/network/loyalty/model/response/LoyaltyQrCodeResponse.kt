/*
 * Gson model of a QR code reply; every field is nullable, and expirationTime stays an unparsed
 * string.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response

import com.google.gson.annotations.SerializedName

class LoyaltyQrCodeResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("pan")
    val pan: String?,
    @SerializedName("expirationTime")
    val expirationTime: String?
)
