/*
 * Gson reply holding the "email" field, null when the key is missing.
 */
package ru.melvilor.dmbonus.network.bonuscards.model

import com.google.gson.annotations.SerializedName

data class SendEmailConfirmationCodeResponse(
        @SerializedName("email") val email: String?,
)
