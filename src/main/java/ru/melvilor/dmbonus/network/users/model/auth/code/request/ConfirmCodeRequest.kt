/*
 * Gson request body pairing a confirmation code with a phone number.
 */
package ru.melvilor.dmbonus.network.users.model.auth.code.request

import com.google.gson.annotations.SerializedName

class ConfirmCodeRequest(
    // Код подтверждения
    @SerializedName("code")
    val code: String,
    // Телефон
    @SerializedName("phone")
    val phone: String
)
