/*
 * Describes one gift card as Gson reads it from JSON. Each field is nullable, so a missing key
 * leaves that field null.
 */
package ru.melvilor.dmbonus.network.users.model.giftcard

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotations keep the server's mixed key styles, snake_case for expires_at and
 * created_at and camelCase for validFromDate, apart from the Kotlin names. All date values stay
 * unparsed strings.
 */
data class GiftCardResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("balance")
    val balance: Double?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("expires_at")
    val expiresAt: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("validFromDate")
    val validFromDate: String?,
    @SerializedName("tooEarly")
    val tooEarly: Boolean?
)
