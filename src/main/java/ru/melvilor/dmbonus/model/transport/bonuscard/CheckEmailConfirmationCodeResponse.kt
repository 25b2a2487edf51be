/*
 * Maps the JSON key correct onto the nullable Boolean isCodeCorrect.
 */
package ru.melvilor.dmbonus.model.transport.bonuscard

import com.google.gson.annotations.SerializedName

data class CheckEmailConfirmationCodeResponse(
    @SerializedName("correct")
    val isCodeCorrect: Boolean?
)
