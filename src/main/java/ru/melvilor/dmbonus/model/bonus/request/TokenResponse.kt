/*
 * Holds an access token and a refresh token plus the Response status fields, all non-null except
 * isCardCreated. SerializedName fixes the Gson JSON key of error to "error".
 */
package ru.melvilor.dmbonus.model.bonus.request

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.bonus.Response

data class TokenResponse(
    val accessToken: String,
    val refreshToken: String,
    override val code: Int,
    @SerializedName("error")
    override val error: Boolean,
    override val message: String,
    override val suggestion: String,
    val isCardCreated: Boolean?
) : Response()
