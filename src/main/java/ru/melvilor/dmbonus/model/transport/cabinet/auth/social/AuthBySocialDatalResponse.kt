/*
 * Carries the token pair of a social sign-in reply, which Gson reads from the keys tokenAccess and
 * tokenUid.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.auth.social

import com.google.gson.annotations.SerializedName

data class AuthBySocialDatalResponse(
        @field:SerializedName("tokenAccess")
        val assesToken: String?,
        @field:SerializedName("tokenUid")
        val uid: String?
)
