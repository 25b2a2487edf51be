/*
 * Holds an access token and a refresh token alongside the code, error, message and suggestion
 * fields overridden from Response.
 */
package ru.melvilor.dmbonus.network.bonus.response

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.model.bonus.Response

/**
 * Only isCardCreated is nullable, and error is bound to the "error" key through its backing field.
 */
data class TokenResponse(val accessToken: String,
                         val refreshToken: String,
                         override val code: Int,

                         @field:SerializedName("error")
                         override val error: Boolean,

                         override val message: String,
                         override val suggestion: String,
                         val isCardCreated: Boolean?) :
        Response()
