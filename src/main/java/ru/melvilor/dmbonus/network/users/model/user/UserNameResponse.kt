/*
 * Gson model of the user's first, middle and last name, each null when the JSON lacks it.
 */
package ru.melvilor.dmbonus.network.users.model.user

import com.google.gson.annotations.SerializedName

class UserNameResponse(
        @SerializedName("first")
        val first: String?,
        @SerializedName("middle")
        val middle: String?,
        @SerializedName("last")
        val last: String?
)
