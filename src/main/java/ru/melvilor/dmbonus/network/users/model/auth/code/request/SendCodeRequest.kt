/*
 * Gson request body carrying a required phone and optional site, token and support flag under the
 * JSON names given.
 */
package ru.melvilor.dmbonus.network.users.model.auth.code.request

import com.google.gson.annotations.SerializedName

/**
 * isSupport defaults to null so callers may omit it, and Gson by default leaves null fields out of
 * the JSON.
 */
class SendCodeRequest(
    // Телефон
    @SerializedName("phone")
    val phone: String,
    // Сайт
    @SerializedName("site")
    val site: String?,
    // Токен, опционально
    @SerializedName("token")
    val token: String?,
    // Поддержка
    @SerializedName("techSupport")
    val isSupport: Boolean? = null
)
