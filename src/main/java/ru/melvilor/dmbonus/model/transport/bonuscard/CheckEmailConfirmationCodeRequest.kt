package ru.melvilor.dmbonus.model.transport.bonuscard

import com.google.gson.annotations.SerializedName

/** The code from the e-mail that confirms a bonus card's new phone number. */
data class CheckEmailConfirmationCodeRequest(
    @SerializedName("code") val code: String,
)
