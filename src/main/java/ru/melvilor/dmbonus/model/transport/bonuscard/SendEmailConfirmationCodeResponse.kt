/*
 * Carries the JSON email field as a nullable string.
 */
package ru.melvilor.dmbonus.model.transport.bonuscard

import com.google.gson.annotations.SerializedName

data class SendEmailConfirmationCodeResponse(
    @SerializedName("email")
    val email: String?,
)
