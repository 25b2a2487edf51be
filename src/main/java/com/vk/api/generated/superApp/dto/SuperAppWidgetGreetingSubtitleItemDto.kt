/*
 * Carries one greeting subtitle item between Android components in a Parcel: required text plus
 * optional additional text, icon list and action. writeToParcel writes the fields in a fixed
 * order, and CREATOR reads them back in that same order, so the two must change together. Gson
 * fills the fields from the JSON keys named in the annotations.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseActionDto

/**
 * @param text - text
 * @param additionalText - additional text
 * @param icon
 * @param action
 */
public data class SuperAppWidgetGreetingSubtitleItemDto(
    @SerializedName("text")
    public val text: String,
    @SerializedName("additional_text")
    public val additionalText: String? = null,
    @SerializedName("icon")
    public val icon: ArrayList<BaseImageDto>? = null,
    @SerializedName("action")
    public val action: ExploreWidgetsBaseActionDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(text)
        writeString(additionalText)
        // A null list writes only the marker 0, while an empty list writes 1 and then size 0, so
        // the reader can tell null from empty.
        if (icon == null) {
            writeInt(0)
        } else {
            // Presence marker, then the list size, then each element
            writeInt(1)
            val listSize = icon.size
            writeInt(listSize)
            val iterator = icon.iterator()
            while (iterator.hasNext()) {
                val value = iterator.next()
                writeParcelable(value, flags)
            }
        }
        writeParcelable(action, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<SuperAppWidgetGreetingSubtitleItemDto> = object :
            Parcelable.Creator<SuperAppWidgetGreetingSubtitleItemDto> {
            override fun createFromParcel(parcel: Parcel): SuperAppWidgetGreetingSubtitleItemDto {
                // text cannot be null in the constructor, so a null string here throws instead of
                // producing an item.
                val text = parcel.readString()!!
                val additionalText = parcel.readString()
                // A nonzero marker means a list follows, so the sequence 1, 2, image, image
                // rebuilds a two-element list.
                val icon = if (parcel.readInt() != 0) {
                    val iconSize = parcel.readInt()
                    val icon = ArrayList<BaseImageDto>(iconSize)
                    repeat(iconSize) {
                        // Each stored image must come back non-null, or this read throws.
                        icon.add(parcel.readParcelable<BaseImageDto>(SuperAppWidgetGreetingSubtitleItemDto::class.java.classLoader)!!)
                    }
                    icon
                } else {
                    null
                }
                // writeParcelable accepts null, so action can come back null.
                val action = parcel.readParcelable<ExploreWidgetsBaseActionDto>(SuperAppWidgetGreetingSubtitleItemDto::class.java.classLoader)
                return SuperAppWidgetGreetingSubtitleItemDto(
                    text = text,
                    additionalText = additionalText,
                    icon = icon,
                    action = action,
                )
            }

            override fun newArray(size: Int): Array<SuperAppWidgetGreetingSubtitleItemDto?> = arrayOfNulls(size)
        }
    }
}
