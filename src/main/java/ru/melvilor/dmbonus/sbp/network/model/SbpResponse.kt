/*
 * Wraps the members array, which is null when the JSON omits it, and then SbpRepository returns
 * null.
 */
package ru.melvilor.dmbonus.sbp.network.model

import com.google.gson.annotations.SerializedName

data class SbpResponse(
    @SerializedName("members")
    val members: List<Member>? = null
)
