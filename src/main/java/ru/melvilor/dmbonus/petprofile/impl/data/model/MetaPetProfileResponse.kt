/*
 * Holds the total, offset and limit paging counters from a response; each is null when its key is
 * missing.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

data class MetaPetProfileResponse(
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("offset")
    val offset: Int? = null,
    @SerializedName("limit")
    val limit: Int? = null
)
