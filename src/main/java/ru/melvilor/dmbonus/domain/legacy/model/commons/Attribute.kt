package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A characteristic of a product; its values are given in the same id and title form. */
@Parcelize
data class Attribute(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("values")
    val values: List<Attribute>? = null,
) : Parcelable
