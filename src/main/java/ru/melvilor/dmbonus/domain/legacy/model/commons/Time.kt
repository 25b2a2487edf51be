/*
 * Pairs a nullable numeric value with a nullable unit string, both read by Gson from JSON.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Time(
    @SerializedName("value")
    val value: Int?,
    @SerializedName("unit")
    val unit: String?,
) : Parcelable
