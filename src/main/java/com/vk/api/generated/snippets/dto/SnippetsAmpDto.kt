/*
 * Carries an AMP snippet's optional url, view count, favorite flag, title and caption, filled from
 * JSON by Gson through the SerializedName keys and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel share one field order (url, views,
 * isFavorite, title, caption), so a change to one must be mirrored in the other.
 */
package com.vk.api.generated.snippets.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SnippetsAmpDto(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("views")
    val views: Int? = null,
    @SerializedName("is_favorite")
    val isFavorite: Boolean? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("caption")
    val caption: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(url)
            // Nullable values get a presence int first: views = 5 writes 1 then 5, while views =
            // null writes only 0, so the reader knows whether a second int follows.
            if (views != null) {
                writeInt(1)
                writeInt(views)
            } else {
                writeInt(0)
            }
            if (isFavorite != null) {
                writeInt(1)
                // isFavorite = false writes 1 then 0, and null writes a single 0.
                writeInt(if (isFavorite) 1 else 0)
            } else {
                writeInt(0)
            }
            writeString(title)
            writeString(caption)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnippetsAmpDto> = object : Parcelable.Creator<SnippetsAmpDto> {
            override fun createFromParcel(parcel: Parcel): SnippetsAmpDto = SnippetsAmpDto(
                url = parcel.readString(),
                views = if (parcel.readInt() != 0) parcel.readInt() else null,
                isFavorite = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                title = parcel.readString(),
                caption = parcel.readString(),
            )

            override fun newArray(size: Int): Array<SnippetsAmpDto?> = arrayOfNulls(size)
        }
    }
}
