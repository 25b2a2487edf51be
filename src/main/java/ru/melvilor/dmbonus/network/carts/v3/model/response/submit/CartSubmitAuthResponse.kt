/*
 * Carries the token set returned with a cart submit, which Gson reads from the JSON keys named in
 * each annotation.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.submit

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and stays null when its key is absent.
 */
data class CartSubmitAuthResponse(
    /**
     * Токен доступа
     */
    @SerializedName("accessToken")
    val accessToken: String?,
    /**
     * Срок действия токена
     */
    @SerializedName("expiresIn")
    val expiresIn: Int?,
    /**
     * Refresh токен
     */
    @SerializedName("refreshToken")
    val refreshToken: String?,
    /**
     * Скопы
     */
    @SerializedName("scope")
    val scope: String?,
    /**
     * Тип токена
     */
    @SerializedName("tokenType")
    val tokenType: String?
)
