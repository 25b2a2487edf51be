/*
 * Holds one image rendition as Gson reads it from JSON: a role, WebP and GIF strings, and pixel
 * width and height.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so keys missing from the JSON leave it null.
 */
@Parcelize
class SourceX(
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("webp")
    val webp: String? = null,
    @SerializedName("gif")
    val gif: String? = null,
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("height")
    val height: Int? = null,
) : Parcelable
