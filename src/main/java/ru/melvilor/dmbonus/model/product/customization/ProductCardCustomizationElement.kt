/*
 * Describes one configurable product card element as read from JSON by Gson: a numeric id, a type
 * string, and optional flags, layout strings, nested values and a title.
 */
package ru.melvilor.dmbonus.model.product.customization

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only id and type are declared non-null. Gson does not enforce Kotlin nullability, so a missing
 * type key can still give null at runtime.
 */
@Parcelize
data class ProductCardCustomizationElement(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("static") val static: Boolean?,
    @SerializedName("format") val format: String?,
    @SerializedName("view") val view: String?,
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("invariable") val invariable: Boolean?,
    @SerializedName("placement_block") val placementBlock: String?,
    @SerializedName("values") val values: List<ProductCardCustomizationValue>?,
    @SerializedName("show_label") val isShowLabel: Boolean?,
    @SerializedName("title") val title: String?
) : Parcelable
