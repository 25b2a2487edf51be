package ru.melvilor.dmbonus.network.users.model.auth.call.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because any key may be missing from the response.
 */
class AuthPhoneCallResponse(
    // Включена ли отправка СМС
    @SerializedName("sms")
    val isSmsEnabled: Boolean?,
    // Телефон
    @SerializedName("phone")
    val phone: String?,
    // Время жизни
    @SerializedName("ttl")
    val timeToLife: Int?,
    // Сайт
    @SerializedName("site")
    val site: String?
)
