/*
 * Carries a card number, expiry and QR token, plus the response status fields it overrides from
 * Response.
 */
package ru.melvilor.dmbonus.model.bonus

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.domain.legacy.model.bonus.Response

/**
 * With Gson, the JSON key lshToken fills qrCode, and error is named explicitly.
 */
data class QrCodeToken(
        val cardNumber: String,
        val expDate: Long,
        @SerializedName("lshToken")
        val qrCode: String,
        override val code: Int,
        @SerializedName("error")
        override val error: Boolean,
        override val message: String,
        override val suggestion: String
) : Response()
