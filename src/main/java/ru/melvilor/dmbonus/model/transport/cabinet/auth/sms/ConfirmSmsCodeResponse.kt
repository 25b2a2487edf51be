/*
 * Response holding one flag, read from the JSON key correct, for whether the code matched.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.sms

import com.google.gson.annotations.SerializedName

data class ConfirmSmsCodeResponse(
    @field:SerializedName("correct") val isCodeCorrect: Boolean
)
