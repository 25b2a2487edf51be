/*
 * Gson response with one nullable string that stays null when fallback is absent.
 */
package ru.melvilor.dmbonus.network.users.model.auth.code.response

import com.google.gson.annotations.SerializedName

class SendCodeResponse(
    // Fallback, опциональный
    @SerializedName("fallback")
    val fallback: String?
)
