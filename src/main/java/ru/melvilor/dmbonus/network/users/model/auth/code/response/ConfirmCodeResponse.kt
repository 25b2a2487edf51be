/*
 * Gson response with one nullable flag that stays null when correct is absent.
 */
package ru.melvilor.dmbonus.network.users.model.auth.code.response

import com.google.gson.annotations.SerializedName

class ConfirmCodeResponse(
    // верный ли код подтверждения
    @SerializedName("correct")
    val isCodeCorrect: Boolean?
)
