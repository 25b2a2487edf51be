/*
 * Gson model of a name's three parts; any part may be null.
 */
package ru.melvilor.dmbonus.network.users.model.family

import com.google.gson.annotations.SerializedName

class NameResponse(
    @SerializedName("first") val first: String?,
    @SerializedName("middle") val middle: String?,
    @SerializedName("last") val last: String?,
)
