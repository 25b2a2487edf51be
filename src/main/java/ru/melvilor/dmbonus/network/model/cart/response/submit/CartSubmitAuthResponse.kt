/*
 * Gson fills this class with the token data a cart-submit response may return.
 */
package ru.melvilor.dmbonus.network.model.cart.response.submit

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must check for null before using a token or expiresIn.
 */
data class CartSubmitAuthResponse(
    @SerializedName("accessToken")
    val accessToken: String?,

    @SerializedName("expiresIn")
    val expiresIn: Int?,

    @SerializedName("refreshToken")
    val refreshToken: String?,

    @SerializedName("scope")
    val scope: String?,

    @SerializedName("tokenType")
    val tokenType: String?
)
