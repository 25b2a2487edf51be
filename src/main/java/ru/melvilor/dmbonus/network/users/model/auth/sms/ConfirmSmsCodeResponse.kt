/*
 * Gson reads the JSON key correct into isCodeCorrect, which tells whether the submitted SMS code
 * was accepted.
 */
package ru.melvilor.dmbonus.network.users.model.auth.sms

import com.google.gson.annotations.SerializedName

data class ConfirmSmsCodeResponse(
    @SerializedName("correct") val isCodeCorrect: Boolean
)
