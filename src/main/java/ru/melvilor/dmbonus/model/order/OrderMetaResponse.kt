/*
 * Holds paging metadata from a JSON response: a total, an offset and limit, and separate online
 * and offline offset ids.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter defaults to null, so an instance can also be built with no arguments.
 */
@Parcelize
data class OrderMetaResponse(
    @SerializedName("total") val total: Int? = null,
    @SerializedName("offset") val offset: Int? = null,
    @SerializedName("limit") val limit: Int? = null,
    @SerializedName("online_offset_id") val onlineOffsetId: String? = null,
    @SerializedName("offline_offset_id") val offlineOffsetId: String? = null,
) : Parcelable
