/*
 * Gson reads the JSON key redirect into redirectUrl, which stays null when the key is absent.
 */
package ru.melvilor.dmbonus.model.zoodomaintransition

import com.google.gson.annotations.SerializedName

data class TransitionResponse(
    @SerializedName("redirect")
    val redirectUrl: String?
)
