/*
 * Gson reply where "correct" maps to isCodeCorrect, null when absent.
 */
package ru.melvilor.dmbonus.network.bonuscards.model

import com.google.gson.annotations.SerializedName

data class CheckEmailConfirmationCodeResponse(
        @SerializedName("correct") val isCodeCorrect: Boolean?,
)
