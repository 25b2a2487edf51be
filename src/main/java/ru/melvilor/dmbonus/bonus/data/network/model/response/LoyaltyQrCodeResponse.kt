/*
 * Gson model with a public code string, while phone and pan are private and only reachable through
 * Gson reflection.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response

import com.google.gson.annotations.SerializedName

class LoyaltyQrCodeResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("phone")
    private val phone: String?,
    @SerializedName("pan")
    private val pan: String?,
)
