/*
 * Outer social sign-in reply: Gson fills status and nests the token pair under the data key.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.social

import com.google.gson.annotations.SerializedName

data class AuthBySocialResponse(
        @field:SerializedName("status")
        val status: String?,
        @field:SerializedName("data")
        val data: AuthBySocialDatalResponse?
)
