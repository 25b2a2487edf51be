/*
 * Gson-mapped Parcelable criterion entry with id, name, type and string values. Every field is
 * nullable, so JSON keys that are absent become null.
 */
package ru.melvilor.dmbonus.reviews.network.reviews3.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CriteriaResponse(
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("values") val values: List<String>?
) : Parcelable
