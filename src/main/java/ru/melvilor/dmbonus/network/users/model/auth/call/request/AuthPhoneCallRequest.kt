package ru.melvilor.dmbonus.network.users.model.auth.call.request

import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from the annotations, so pushToken is sent as "token" and platform as "os".
 */
class AuthPhoneCallRequest(
    // Телефон
    @SerializedName("phone")
    val phone: String,
    // Сайт
    @SerializedName("site")
    val site: String,
    // Токен устройства для пушей
    @SerializedName("token")
    val pushToken: String,
    // Платформа, с которой совершается запрос
    @SerializedName("os")
    val platform: String
)
