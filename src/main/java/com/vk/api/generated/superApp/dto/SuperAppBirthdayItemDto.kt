/*
 * Carries one birthday entry, filled by Gson, through Android Parcels. The writer and
 * createFromParcel share one fixed order: four strings, then the nested action as a Parcelable,
 * then appId behind a presence flag, then the image list behind a presence flag followed by its
 * size and elements. Nested Parcelables are read back with this class's class loader, so any
 * change must touch both methods in step.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

data class SuperAppBirthdayItemDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("webview_url")
    val webviewUrl: String? = null,
    @SerializedName("action")
    val action: SuperAppUniversalWidgetActionDto? = null,
    @SerializedName("app_id")
    val appId: Int? = null,
    @SerializedName("image")
    val `image`: List<BaseImageDto>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(id)
        writeString(text)
        writeString(subtitle)
        writeString(webviewUrl)
        // writeParcelable records the concrete class before the data, so readParcelable can
        // rebuild it. A null action is written as null and read back as null.
        writeParcelable(action, flags)
        if (appId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(appId)
        }
        // A null list and an empty list stay distinct. Null writes 0, while empty writes 1 and
        // then a size of 0.
        if (image == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(image.size)
            for (item in image) {
                writeParcelable(item, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperAppBirthdayItemDto> =
            object : Parcelable.Creator<SuperAppBirthdayItemDto> {
                override fun createFromParcel(source: Parcel): SuperAppBirthdayItemDto =
                    SuperAppBirthdayItemDto(
                        id = source.readString(),
                        text = source.readString(),
                        subtitle = source.readString(),
                        webviewUrl = source.readString(),
                        action = source.readParcelable(SuperAppBirthdayItemDto::class.java.classLoader),
                        appId = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt()
                        },
                        `image` = when (source.readInt()) {
                            0 -> null
                            else -> {
                                val size = source.readInt()
                                // The list is sized from the stored count, so each of the size
                                // reads below consumes exactly one element.
                                ArrayList<BaseImageDto>(size).apply {
                                    repeat(size) {
                                        // The list's element type is non-null, so data written by
                                        // this class never holds null entries. A parcel that does
                                        // would throw here.
                                        add(source.readParcelable<BaseImageDto>(SuperAppBirthdayItemDto::class.java.classLoader)!!)
                                    }
                                }
                            }
                        }
                    )

                override fun newArray(size: Int): Array<SuperAppBirthdayItemDto?> =
                    arrayOfNulls(size)
            }
    }
}
